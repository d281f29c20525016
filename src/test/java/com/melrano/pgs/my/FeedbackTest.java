/*
 * Checks the feedback screen end to end: setUp resets the server, logs in with the seeded profile
 * through MyUi and opens the screen. Each test then types into the advice field and taps submit.
 * In the accepted case, the server's feedbacks table is read through TestSupport.state to show
 * that the text and user id arrived. In the refused case, that table stays empty and the screen
 * stays open.
 */
package com.melrano.pgs.my;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.my.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: the text is sent to and kept by the stand-in; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Rebuilt in setUp, so each test gets a new activity with an empty advice field.
     */
    FeedbackActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sentTextIsKept() throws Exception {
        assertEquals("意见反馈", MyUi.text(screen, R.id.tv_title_name));
        ((EditText) screen.findViewById(R.id.et_advice)).setText("希望增加饮料品类");
        screen.findViewById(R.id.submit).performClick();
        TestSupport.waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        JSONArray kept = TestSupport.state("feedbacks");
        assertEquals(1, kept.size());
        assertEquals("希望增加饮料品类", kept.getJSONObject(0).getString("feedbackDes"));
        // The stored record must carry userId 1, alongside the exact text that was typed.
        assertEquals(1, kept.getJSONObject(0).getIntValue("userId"));
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        ((EditText) screen.findViewById(R.id.et_advice)).setText("   ");
        screen.findViewById(R.id.submit).performClick();
        // Text made only of spaces counts as empty: the warning toast is checked right after the
        // click, with no wait, and nothing is stored.
        assertTrue(ShadowToast.showedToast("请输入您的宝贵意见"));
        assertFalse(screen.isFinishing());
        assertEquals(0, TestSupport.state("feedbacks").size());
    }
}
