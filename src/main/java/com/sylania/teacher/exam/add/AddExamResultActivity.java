package com.sylania.teacher.exam.add;

import com.sylania.app.BaseActivity;

/**
 * Titled from the manifest; the first commit gives it no content.
 */
public class AddExamResultActivity extends BaseActivity {
}
