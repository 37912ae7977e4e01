/*
 * Lets the user edit a contact text stored in the same preference file as the feedback list, and
 * records when it was last saved. init loads the text and shows the save time only once one
 * exists; Save trims and stores the text and a timestamp, then closes.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.EvFramework.util.io.SharePreferenceUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 联系方式：填写并保存在本机（与反馈同一个 SharePreferenceUtil 文件），显示上次保存的时间。
 */
public class ContactActivity extends BaseActivity {

    /**
     * Both keys live in ConversationActivity.FEEDBACK_FILE, so they must not clash with that
     * screen's conversation key.
     */
    private static final String KEY_CONTACT_INFO = "contact_info";
    private static final String KEY_CONTACT_UPDATE_AT = "contact_update_at";

    private View vBack, vSave;
    private EditText edtContactInfo;
    private TextView tvUpdateAt;

    private SharePreferenceUtil mPreference;

    @Override
    protected void findViews() {
        setContentView(R.layout.umeng_fb_activity_contact);
        vBack = findViewById(R.id.umeng_fb_back);
        vSave = findViewById(R.id.umeng_fb_save);
        edtContactInfo = (EditText) findViewById(R.id.umeng_fb_contact_info);
        tvUpdateAt = (TextView) findViewById(R.id.umeng_fb_contact_update_at);
    }

    @Override
    protected void init() {
        mPreference = new SharePreferenceUtil(this, ConversationActivity.FEEDBACK_FILE);
        edtContactInfo.setText(mPreference.getValue(KEY_CONTACT_INFO, ""));
        String updateAt = mPreference.getValue(KEY_CONTACT_UPDATE_AT, "");
        // Never saved yet: the time line stays hidden.
        if (updateAt.length() == 0) {
            tvUpdateAt.setVisibility(View.GONE);
        } else {
            tvUpdateAt.setText(getString(R.string.umeng_fb_contact_update_at, updateAt));
            tvUpdateAt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListeners() {
        // Back leaves without saving edits.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local time to the second, formatted as year-month-day hours:minutes:seconds;
                // this string is shown as is on the next visit.
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Saving an empty box still stores an empty text and a new time, so the time line
                // then shows.
                mPreference.setValue(KEY_CONTACT_INFO, edtContactInfo.getText().toString().trim());
                mPreference.setValue(KEY_CONTACT_UPDATE_AT, date);
                ToastUtils.showShort(ContactActivity.this, "联系方式已保存");
                finish();
            }
        });
    }
}
