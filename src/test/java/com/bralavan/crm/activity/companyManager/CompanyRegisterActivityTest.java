/*
 * Seeds one registration record for the signed customer, opens it from the records grid, edits it,
 * and checks that both the server and the list show the change. It then saves a first survey
 * score. Amounts travel in two units: the server holds yuan strings, while the screens show and
 * take 万元 (10,000 yuan), so each assertion pairs a server value with its screen form. Screens are
 * refreshed with pause().resume() rather than rebuilt, so the same activity must reload its data
 * on resume.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J16: the customer's registrations and survey, from the records grid; edited and saved. */
public class CompanyRegisterActivityTest extends RecordScreenTest {

    @Test
    public void registrationShownEditedSavedAndShownAgain() throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("entId", ENT);
        reg.addProperty("company", "晨光电子分公司");
        reg.addProperty("legalPerson", "王五");
        reg.addProperty("regCapital", "1000000");
        reg.addProperty("regDate", "1704067200000");
        reg.addProperty("registerFlag", true);
        // server.put returns the new record's id, which later lookups use to read what the edit
        // screen saved.
        String id = server.put("enterprise.register", reg);
        Intent open = openRecord("企业注册");
        ActivityController<CompanyRegisterActivity> list = Robolectric.buildActivity(CompanyRegisterActivity.class, open).setup();
        // 1000000 yuan divided by 10,000 gives the 100.0万元 shown; both texts must appear before
        // the row is clicked.
        waitFor(() -> shows(list.get(), "晨光电子分公司") && shows(list.get(), "100.0万元"));

        // performItemClick(1) clicks list position 1, which is the registration row here; the
        // click starts the edit screen, which is then built from the captured intent.
        shadowOf((ListView) list.get().findViewById(R.id.list)).performItemClick(1);
        CompanyRegisterModifyActivity modify = Robolectric.buildActivity(CompanyRegisterModifyActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        EditText company = modify.findViewById(R.id.edittext1);
        assertEquals("晨光电子分公司", company.getText().toString());
        company.setText("晨光电子二厂");
        ((EditText) modify.findViewById(R.id.edittext3)).setText("250");
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        // The field took 250 in 万元, so 250 × 10,000 = 2500000 is saved; toString keeps the JSON
        // quotes, showing the value is stored as a string, not a number.
        assertEquals("\"2500000\"", server.record(id).get("regCapital").toString());
        assertEquals("晨光电子二厂", server.record(id).get("company").getAsString());

        // No new activity is built here, so the same list screen must fetch again when it resumes.
        list.pause().resume();
        waitFor(() -> shows(list.get(), "晨光电子二厂") && shows(list.get(), "250.0万元"));

        // The survey of a customer that has none yet: a score out of range is refused, a valid one saved.
        ActivityController<CompanySurveyActivity> surveyScreen = Robolectric.buildActivity(CompanySurveyActivity.class,
                openRecord("企业尽调")).setup();
        CompanySurveyActivity survey = surveyScreen.get();
        // The adapter is set only once the survey load finishes, so its presence marks the screen
        // as ready.
        waitFor(() -> ((RecyclerView) survey.findViewById(R.id.recycler1)).getAdapter() != null);
        assertEquals(View.VISIBLE, survey.findViewById(R.id.tv_unload_file).getVisibility());
        survey.getRightTv().performClick();
        CompanySurveyModifyActivity surveyModify = Robolectric.buildActivity(CompanySurveyModifyActivity.class,
                shadowOf(survey).getNextStartedActivity()).setup().get();
        ((EditText) surveyModify.findViewById(R.id.edittext1)).setText("产能充足");
        ((EditText) surveyModify.findViewById(R.id.edittext4)).setText("120");
        surveyModify.getRightTv().performClick();
        // A score of 120 is outside 0-100, so the save is refused with this toast and the edit
        // screen stays open.
        assertEquals("请输入有效的评分(0-100)", toastText());
        ((EditText) surveyModify.findViewById(R.id.edittext4)).setText("85");
        surveyModify.getRightTv().performClick();
        waitFor(surveyModify::isFinishing);
        assertEquals("产能充足", server.records("enterprise.survey").get(0).get("result").getAsString());
        surveyScreen.pause().resume();
        // The saved score of 85 is shown as grade B next to the saved result text.
        waitFor(() -> shows(survey.findViewById(R.id.textview1), "产能充足") && shows(survey.findViewById(R.id.textview5), "B"));
    }
}
