/*
 * Keeps a local feedback log: the replies are read from one preference key as a JSON array, shown
 * oldest first in a list, and each send appends a reply and rewrites the whole array. mReplies is
 * the single list that both the adapter and saveReplies read, so it is loaded before the adapter
 * is set and changed only on the main thread in the send handler. The contact entry opens the
 * contact screen, which shares this preference file.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.io.SharePreferenceUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.common.UIHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈：列出已写的反馈及其时间，可继续发送。反馈只保存在本机（SharePreferenceUtil），
 * 以 JSON 数组 [{"content":..,"date":..}] 存在一个键里。
 */
public class ConversationActivity extends BaseActivity {

    /**
     * Package-visible so ContactActivity opens the same preference file.
     */
    static final String FEEDBACK_FILE = "feedback";
    private static final String KEY_CONVERSATION = "conversation";

    private View vBack, vContactEntry;
    private ListView lvReply;
    private EditText edtContent;
    private Button btnSend;

    private List<Reply> mReplies;
    private ReplyAdapter mAdapter;
    private SharePreferenceUtil mPreference;

    @Override
    protected void findViews() {
        setContentView(R.layout.umeng_fb_activity_conversation);
        vBack = findViewById(R.id.umeng_fb_back);
        vContactEntry = findViewById(R.id.umeng_fb_conversation_contact_entry);
        lvReply = (ListView) findViewById(R.id.umeng_fb_reply_list);
        // The list rows use umeng_fb_reply_content too, so the text box is looked up inside its
        // wrapper.
        edtContent = (EditText) findViewById(R.id.umeng_fb_reply_content_wrapper).findViewById(R.id.umeng_fb_reply_content);
        btnSend = (Button) findViewById(R.id.umeng_fb_send);
    }

    @Override
    protected void init() {
        mPreference = new SharePreferenceUtil(this, FEEDBACK_FILE);
        // Must come before the adapter is built and attached, since getCount reads mReplies.
        mReplies = loadReplies();
        mAdapter = new ReplyAdapter();
        lvReply.setAdapter(mAdapter);
        // The latest reply is at the bottom: show it.
        if (mAdapter.getCount() > 0) {
            lvReply.setSelection(mAdapter.getCount() - 1);
        }
    }

    @Override
    protected void setListeners() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vContactEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showContact(ConversationActivity.this);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and is rejected with a toast.
                String content = edtContent.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtils.showShort(ConversationActivity.this, "请输入反馈内容");
                    return;
                }
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // The order matters: the reply is added and the whole list saved before the box is
                // cleared, then the list is redrawn and scrolled to the new last row.
                mReplies.add(new Reply(content, date));
                saveReplies();
                edtContent.setText("");
                mAdapter.notifyDataSetChanged();
                lvReply.setSelection(mAdapter.getCount() - 1);
            }
        });
    }

    /** 读取本机保存的反馈，内容无法解析时按空列表处理 */
    private List<Reply> loadReplies() {
        List<Reply> list = new ArrayList<Reply>();
        try {
            // An absent key gives "[]", an empty list. If parsing stops partway, replies read
            // before the bad entry are kept.
            JSONArray array = new JSONArray(mPreference.getValue(KEY_CONVERSATION, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // optString gives an empty string for a missing content or date, so such a reply
                // shows blank fields.
                list.add(new Reply(obj.optString("content"), obj.optString("date")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void saveReplies() {
        JSONArray array = new JSONArray();
        try {
            for (Reply r : mReplies) {
                JSONObject obj = new JSONObject();
                obj.put("content", r.content);
                obj.put("date", r.date);
                array.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON error, saving the array as far as it was built; each call
        // replaces the stored value.
        mPreference.setValue(KEY_CONVERSATION, array.toString());
    }

    /** 一条反馈 */
    private static class Reply {
        String content;
        String date;

        Reply(String content, String date) {
            this.content = content;
            this.date = date;
        }
    }

    private class ReplyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mReplies.size();
        }

        @Override
        public Object getItem(int position) {
            return mReplies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are just positions; replies carry no ID of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows keep their inflated layout, and both text fields are set every time so
            // no old text remains.
            if (convertView == null) {
                convertView = View.inflate(ConversationActivity.this, R.layout.umeng_fb_list_item, null);
            }
            Reply reply = mReplies.get(position);
            ((TextView) convertView.findViewById(R.id.umeng_fb_reply_content)).setText(reply.content);
            ((TextView) convertView.findViewById(R.id.umeng_fb_reply_date)).setText(reply.date);
            return convertView;
        }
    }
}
