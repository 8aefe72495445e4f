/*
 * Shows a ViewAnimator that starts on its first child while the school list is requested in
 * onCreate, then switches to the list (child 1) or an error (child 2) when a callback arrives. A
 * school tapped in SchoolsAdapter comes back through OnItemSelected, which ends this screen and
 * opens the login.
 */
package com.sylania.select_school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylania.R;
import com.sylania.app.BaseActivity;
import com.sylania.login.LoginActivity;
import com.sylania.select_school.adapter.SchoolsAdapter;
import com.sylania.server.GetSchoolsDetailsResponse;
import com.sylania.teacher.manager.AppManager;
import com.sylania.teacher.manager.common.callbacks.CommonCallbacks;

/**
 * Lists the schools from the server; a tap opens the login for that school (its id as "object"),
 * passing the notification "type" on.
 */
public class SelectSchoolActivity extends BaseActivity implements CommonCallbacks.GetSchoolsCallbacks,
        SchoolsAdapter.OnViewClickListener {

    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    TextView txtError;
    private AppManager amInstance;
    /**
     * The notification type from the launching intent, null without extras; passed to the login
     * untouched.
     */
    private String type;

    /**
     * Lazily creates one AppManager for this activity's requests.
     */
    private AppManager getAMInstance() {
        if (amInstance == null)
            amInstance = new AppManager();
        return amInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        // Must run before recyclerView is used below, since ButterKnife assigns the annotated
        // fields here.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            type = bundle.getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getAMInstance().getCMInstance().getSchools(this);
    }

    @Override
    public void onSchoolsLoaded(GetSchoolsDetailsResponse response) {
        // A null or empty list shows child 2 without writing txtError, so the layout's own text
        // remains.
        if (response.getData() != null && response.getData().size() > 0) {
            SchoolsAdapter adapter = new SchoolsAdapter(this);
            adapter.setOnViewClickListener(this);
            recyclerView.setAdapter(adapter);
            adapter.addItems(response.getData());
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    public void oSchoolsLoadFailedWithDeviceError(int message) {
        viewAnimator.setDisplayedChild(2);
        // message is a string resource id, resolved here.
        txtError.setText(getString(message));
    }

    @Override
    public void onSchoolsLoadFailedWithServerError(String message) {
        viewAnimator.setDisplayedChild(2);
        txtError.setText(message);
    }

    @Override
    public void OnItemSelected(GetSchoolsDetailsResponse.DataBean bean) {
        // The school id goes under the key "object"; finish then removes this list, so Back from
        // the login does not come back to it.
        startActivity(new Intent(this, LoginActivity.class).putExtra("object", bean.getSchool_id()).putExtra("type", type));
        finish();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }
}
