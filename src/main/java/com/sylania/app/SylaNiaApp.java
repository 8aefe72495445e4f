/*
 * Keeps a static reference to itself, set in onCreate, so code without a context reaches the
 * session store, the server API and the shared helpers through getInstance. Session values live in
 * a private SharedPreferences file named "session"; the credential is stored as one JSON string,
 * and the ids are read back out of it on each call. The date helpers use US-locale patterns and
 * return a fallback instead of throwing. By registering for its own activity lifecycle callbacks,
 * the app counts started activities and tells one listener when it comes back to the foreground.
 */
package com.sylania.app;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.sylania.BuildConfig;
import com.sylania.server.ApiInterface;
import com.sylania.server.CREDENTIAL;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application object: it keeps the signed-in session, builds the server API once and holds
 * the helpers that screens share (dates in the server's format, image loading, opening files).
 */
public class SylaNiaApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Dates come from the server as "yyyy-MM-dd", date-times as "yyyy-MM-dd HH:mm:ss".
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Display form: two-digit day, short month name in the US locale, four-digit year; convertDate
     * maps SERVER_DATE into it.
     */
    private static final String DISPLAY_DATE = "dd MMM yyyy";

    /**
     * Null until onCreate runs, so getInstance must not be used before the Application is created.
     */
    private static SylaNiaApp instance;
    private SharedPreferences preferences;
    private ApiInterface api;
    private LifeCycleCallbacks lifeCycleCallbacks;
    /**
     * Activities started and not yet stopped; the change from 0 to 1 is what counts as coming to
     * the foreground.
     */
    private int startedActivities;

    /**
     * The one listener told when the started-activity count leaves zero.
     */
    public interface LifeCycleCallbacks {
        void AppInForeground();
    }

    public static SylaNiaApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the later lifecycle callbacks can already use
        // getInstance.
        instance = this;
        preferences = getSharedPreferences("session", MODE_PRIVATE);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * The server's address is BuildConfig.API_END_POINT unless the system property api_end_point
     * names another one.
     */
    public ApiInterface getApi() {
        // Built on the first call and then reused; the base URL is read only at that moment, so a
        // later change to the system property has no effect.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api_end_point", BuildConfig.API_END_POINT))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }

    public void setLifeCycleCallbacks(LifeCycleCallbacks lifeCycleCallbacks) {
        // Only one listener is kept: a new one replaces the previous, and null stops the
        // notifications.
        this.lifeCycleCallbacks = lifeCycleCallbacks;
    }

    //.................Session.....................//
    public void saveCredential(CREDENTIAL credential) {
        // Gson writes the whole credential as one JSON string under "credential"; apply stores it
        // asynchronously.
        preferences.edit().putString("credential", new Gson().toJson(credential)).apply();
    }

    public CREDENTIAL getCredential() {
        String credential = preferences.getString("credential", null);
        // Deserializes again on every call, so each caller gets a new object; null when no
        // credential is saved, e.g. after logout.
        return credential == null ? null : new Gson().fromJson(credential, CREDENTIAL.class);
    }

    public int getTeacherID() {
        CREDENTIAL credential = getCredential();
        // 0 when no one is signed in; getUserID and getStudentID use the same fallback.
        return credential == null ? 0 : credential.getTeacher_id();
    }

    public int getUserID() {
        CREDENTIAL credential = getCredential();
        return credential == null ? 0 : credential.getUid();
    }

    /**
     * The child a parent picked, else the student id of the signed-in student.
     */
    public int getStudentID() {
        // Tests the key's presence rather than its value, so a saved id of 0 still wins over the
        // credential's student id.
        if (preferences.contains("student_id"))
            return preferences.getInt("student_id", 0);
        CREDENTIAL credential = getCredential();
        return credential == null ? 0 : credential.getStud_id();
    }

    public void saveStudentID(int studentId) {
        preferences.edit().putInt("student_id", studentId).apply();
    }

    public void saveStandardID(int standardId) {
        preferences.edit().putInt("standard_id", standardId).apply();
    }

    public String getLoginType() {
        // Empty string, not null, when no login type is saved.
        return preferences.getString("login_type", "");
    }

    public void saveLoginType(String loginType) {
        preferences.edit().putString("login_type", loginType).apply();
    }

    public String getPhoto() {
        return preferences.getString("photo", null);
    }

    public void savePhoto(String photo) {
        preferences.edit().putString("photo", photo).apply();
    }

    public String getMobileNo() {
        return preferences.getString("mobile_no", null);
    }

    public void saveMobileNo(String mobileNo) {
        preferences.edit().putString("mobile_no", mobileNo).apply();
    }

    public void savePassword(String password) {
        preferences.edit().putString("password", password).apply();
    }

    public void logout() {
        // Removes every key in the session file: the credential, the student, standard and login
        // data, the photo, the mobile number and the password.
        preferences.edit().clear().apply();
    }

    //.................Dates.....................//
    public String currentDate() {
        // Uses the server's date-time pattern with the US locale, so digits and names do not
        // follow the device's locale.
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).format(new Date());
    }

    public String convertDate(String date) {
        return convertDateFormat(date, SERVER_DATE, DISPLAY_DATE);
    }

    /**
     * Returns the date unchanged when it does not match fromPattern.
     */
    public String convertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // Parses with fromPattern, then formats with toPattern; a parse failure or a null date
            // falls into the catch and returns the input as given.
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * True when the day is before today.
     */
    public boolean isDatePassed(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE, Locale.US);
            // Today is formatted and parsed back to drop the time of day, so today's own date
            // gives false and yesterday's gives true.
            return format.parse(date).before(format.parse(format.format(new Date())));
        } catch (Exception e) {
            // An unparseable date counts as not passed.
            return false;
        }
    }

    //.................Images and files.....................//
    public void loadImage(String url, ImageView imageView, final View progressView) {
        // The progress view stays visible until Glide reports either success or failure.
        progressView.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its default handling of the target;
                // both branches only hide the progress view.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    /**
     * Opens the file in an app that views its type, through the FileProvider.
     */
    public void openFile(File file) {
        // The authority is the application id plus ".provider"; getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider", file);
        // The MIME type is taken from the name's extension; an unknown extension gives a null
        // type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " No application found to perform this action", Toast.LENGTH_LONG).show();
        }
    }

    //.................Lifecycle.....................//
    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the step from 0 to 1 notifies;
        // starting a second activity while one is already started does not.
        if (startedActivities++ == 0 && lifeCycleCallbacks != null)
            lifeCycleCallbacks.AppInForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Back at 0 means no activity is started, so the next start counts as returning to the
        // foreground.
        startedActivities--;
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
