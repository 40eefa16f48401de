/*
 * Checks the files record and the proposal record of the signed customer: a missing file shows a
 * placeholder, and after a file is chosen and saved its icon appears. The file record is seeded
 * with only the verify file, so the package file starts out missing. Each save is checked on the
 * server by file name, then on screen after the record screen resumes.
 */
package com.bralavan.crm.activity.companyManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bralavan.crm.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J17: the project-site files and the proposal, from the records grid; missing files chosen and uploaded. */
public class ProjectFileActivityTest extends RecordScreenTest {

    @Test
    public void missingFilesUploadedThenShown() throws Exception {
        JsonObject files = new JsonObject();
        files.addProperty("entId", ENT);
        files.add("companyRegisterVerifyFile", server.putFile("verify.pdf", "v".getBytes()));
        String id = server.put("enterprise.projectAddress", files);
        ActivityController<ProjectFileActivity> record = Robolectric.buildActivity(ProjectFileActivity.class,
                openRecord("项目地文件")).setup();
        View packageImg = record.get().findViewById(R.id.project_file_img1);
        // The verify file's icon becoming visible marks the load as done, before the package icon
        // and the placeholder text are checked.
        waitFor(() -> record.get().findViewById(R.id.project_file_img2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, packageImg.getVisibility());
        assertEquals(View.VISIBLE, record.get().findViewById(R.id.textview2).getVisibility());

        record.get().getRightTv().performClick();
        ProjectFileModifyActivity modify = Robolectric.buildActivity(ProjectFileModifyActivity.class,
                shadowOf(record.get()).getNextStartedActivity()).setup().get();
        modify.findViewById(R.id.project_file_img1).performClick();
        chooseFile(modify, "package.zip");
        modify.getRightTv().performClick();
        waitFor(modify::isFinishing);
        assertEquals("package.zip", server.record(id).getAsJsonObject("companyRegisterFilePackageFile").get("name").getAsString());
        // packageImg was found before the pause and stays valid, because resume reuses the same
        // activity.
        record.pause().resume();
        waitFor(() -> packageImg.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, record.get().findViewById(R.id.textview2).getVisibility());

        CompanyProposalActivity proposal = Robolectric.buildActivity(CompanyProposalActivity.class, openRecord("项目建议书")).setup().get();
        View proposalImg = proposal.findViewById(R.id.upload_img);
        // With no proposal yet, the upload icon is hidden once loading ends.
        waitFor(() -> proposalImg.getVisibility() == View.GONE);
        // The first right-bar click enters editing; the second, after a file is chosen, saves.
        proposal.getRightTv().performClick();
        proposal.findViewById(R.id.upload).performClick();
        chooseFile(proposal, "proposal.docx");
        proposal.getRightTv().performClick();
        // isShown also requires every parent to be visible, not just the icon itself.
        waitFor(() -> proposalImg.getVisibility() == View.VISIBLE && proposalImg.isShown());
        assertEquals("proposal.docx", server.records("enterprise.proposal").get(0).getAsJsonObject("entProposalFile").get("name").getAsString());
    }
}
