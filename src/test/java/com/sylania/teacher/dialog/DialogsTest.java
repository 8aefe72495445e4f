/*
 * Tests that build each dialog in a bare Activity, freshly made before every test. Each listener
 * appends a label to clicks, so one final string checks that every button fired once and in order.
 * The tests type into EditTexts, click, then read the values back through the dialogs' getters.
 */
package com.sylania.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylania.AppTest;
import com.sylania.R;
import com.sylania.common.dialog.edit_gallery.AddEditGalleryDialog;
import com.sylania.common.dialog.give_remark.GiveRemarkDialog;
import com.sylania.teacher.dialog.choose_attachment.attachment_type.AttachmentTypeDialog;
import com.sylania.teacher.dialog.get_add_jn_result.GetAddJNResultDialog;
import com.sylania.teacher.dialog.get_add_result.GetAddResultDialog;
import com.sylania.teacher.dialog.get_remark.GetRemarkDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dialogs no first-commit screen opens yet: each shows, gives back what is typed and reports
 * its buttons; the result dialogs disable their fields when absent is checked.
 */
public class DialogsTest extends AppTest {

    private Activity activity;
    /**
     * JUnit makes a new test object per method, so each test starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void host() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void click(Dialog dialog, int id) {
        // The same dialog is clicked again after its ok button. This check therefore also requires
        // that ok, with these listeners, does not dismiss the dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void resultDialogsReturnMarksAndDisableFieldsWhenAbsent() {
        GetAddResultDialog result = new GetAddResultDialog(activity, R.style.DialogThme);
        result.setOkListener(v -> clicks.add("ok"));
        result.setCancelListener(v -> clicks.add("cancel"));
        result.show();
        type(result, R.id.et_obtained_mark, "42");
        type(result, R.id.et_remark, "Good");
        click(result, R.id.txt_ok);
        click(result, R.id.txt_cancel);
        // The getters are read after both clicks, so the typed values must survive them.
        assertEquals("42 Good", result.getObtainedMark() + " " + result.getRemark());
        ((CheckBox) result.findViewById(R.id.chk_absent)).setChecked(true);
        assertFalse(result.findViewById(R.id.et_obtained_mark).isEnabled());
        assertFalse(result.findViewById(R.id.et_remark).isEnabled());

        GetAddJNResultDialog jn = new GetAddJNResultDialog(activity, R.style.DialogThme);
        // With setIsJEE(false), the third mark field's hint is expected to be the bio_marks
        // string.
        jn.setIsJEE(false);
        jn.setOkListener(v -> clicks.add("jn ok"));
        jn.show();
        assertEquals(activity.getString(R.string.bio_marks), ((EditText) jn.findViewById(R.id.et_third_sub_mark)).getHint().toString());
        type(jn, R.id.et_chem_mark, "30");
        type(jn, R.id.et_phy_mark, "31");
        type(jn, R.id.et_third_sub_mark, "32");
        type(jn, R.id.et_remark, "Fine");
        click(jn, R.id.txt_ok);
        assertEquals("30 31 32 Fine", jn.getChemMark() + " " + jn.getPhyMark() + " " + jn.getThirdSubMark() + " " + jn.getRemark());
        ((CheckBox) jn.findViewById(R.id.chk_absent)).setChecked(true);
        for (int id : new int[]{R.id.et_chem_mark, R.id.et_phy_mark, R.id.et_third_sub_mark, R.id.et_remark})
            assertFalse(jn.findViewById(id).isEnabled());
        // Only ok and cancel of the first dialog and ok of the second were wired, each clicked
        // once, giving exactly these three entries.
        assertEquals("[ok, cancel, jn ok]", clicks.toString());
    }

    @Test
    public void remarkGalleryAndAttachmentDialogs() {
        GetRemarkDialog remark = new GetRemarkDialog(activity, R.style.DialogThme);
        // Text set before show() is expected in et_remark once the dialog is shown.
        remark.setRemarkTxt("Bring the signed form");
        remark.setOkListener(v -> clicks.add("remark ok"));
        remark.show();
        assertEquals("Bring the signed form", text(remark.getWindow().getDecorView(), R.id.et_remark));
        click(remark, R.id.txt_ok);

        GiveRemarkDialog give = new GiveRemarkDialog(activity, R.style.DialogThme);
        give.setOkListener(v -> clicks.add("give ok"));
        give.setCancelListener(v -> clicks.add("give cancel"));
        give.show();
        type(give, R.id.et_remark, "Not well");
        click(give, R.id.txt_ok);
        click(give, R.id.txt_cancel);
        assertEquals("Not well", give.getRemarkTxt());

        AddEditGalleryDialog gallery = new AddEditGalleryDialog(activity, R.style.DialogThme);
        gallery.setTxt("Trip");
        gallery.setOkListener(v -> clicks.add("gallery ok"));
        gallery.show();
        ((EditText) gallery.findViewById(R.id.et_title)).append(" 2026");
        click(gallery, R.id.txt_ok);
        assertEquals("Trip 2026", gallery.getTxt());

        AttachmentTypeDialog attachment = new AttachmentTypeDialog(activity, R.style.DialogThme);
        attachment.setDocumentSelected(v -> clicks.add("document"));
        attachment.setPhotoSelected(v -> clicks.add("photo"));
        attachment.show();
        // The id is spelled as the layout declares it.
        click(attachment, R.id.txt_documets);
        click(attachment, R.id.txt_photo);
        assertEquals("[remark ok, give ok, give cancel, gallery ok, document, photo]", clicks.toString());
    }
}
