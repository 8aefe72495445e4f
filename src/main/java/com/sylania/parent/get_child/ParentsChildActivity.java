/*
 * Opens the child picker as soon as the screen is created and reopens it until the parent either
 * picks a child or cancels. On a pick, the child's student id, photo and standard id are stored in
 * SylaNiaApp before MainActivity starts as the new root of the task.
 */
package com.sylania.parent.get_child;

import android.content.Intent;
import android.os.Bundle;

import com.sylania.MainActivity;
import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.app.SylaNiaApp;
import com.sylania.common.dialog.select_child.SelectChildDialog;
import com.sylania.server.parent.get_parents_child.GetChildsOfParent;

/**
 * After a parent signs in: the parent picks a child, whose ids and photo are saved as MainActivity
 * saves them, then the main screen opens with the notification "type" passed on. Cancel closes
 * the screen.
 */
public class ParentsChildActivity extends BaseActivity {

    /**
     * The notification type from the launching intent, or null when there are no extras or no such
     * key; it is forwarded unchanged.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_child);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            type = bundle.getString("type");
        getSelectChildDialog();
    }

    private void getSelectChildDialog() {
        final SelectChildDialog dialog = new SelectChildDialog(ParentsChildActivity.this);
        dialog.setTitleTxt(getString(R.string.select_child));
        dialog.setPositiveBtnTxt(getString(R.string.select));
        dialog.setNegativeBtnTxt(getString(R.string.cancel));
        dialog.setOnBtnClickListener(new SelectChildDialog.OnBtnClickListener() {
            @Override
            public void onPositiveBtnClick() {
                dialog.dismiss();
                GetChildsOfParent.DataBean.StudentInfoBean childBean = dialog.getSelectedItem();
                // No child picked: ask again.
                if (childBean == null) {
                    // A fresh dialog each time, since this one has already been dismissed.
                    getSelectChildDialog();
                    return;
                }
                SylaNiaApp.getInstance().saveStudentID(childBean.getStu_id());
                SylaNiaApp.getInstance().savePhoto(childBean.getStu_photo());
                SylaNiaApp.getInstance().saveStandardID(childBean.getStd_id());
                // NEW_TASK with CLEAR_TASK drops this activity and everything under it, so Back
                // from the main screen does not return here.
                startActivity(new Intent(ParentsChildActivity.this, MainActivity.class).putExtra("type", type)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                // Called right after finish so the custom enter and leave animations replace the
                // default transition.
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }

            @Override
            public void onNegativeBtnClick() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
