package com.ralvato.you;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.circle.CircleActivityFragment;
import com.ralvato.you.view.my.WMPubDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

/** J6: the circle (posts). */
@RunWith(RobolectricTestRunner.class)
public class CircleJobTest {

    /**
     * Returns the adapter's own data list, or a fresh empty list while no adapter is set, so
     * callers never get null.
     */
    @SuppressWarnings("unchecked")
    static List<DynamicBean> feed(CircleActivityFragment circle) {
        RecyclerView rv = circle.recycler;
        // The cast is unchecked because the RecyclerView exposes only a plain Adapter.
        return rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<DynamicBean, ?>) rv.getAdapter()).getData();
    }

    /**
     * Scans the feed for the id. It returns null when the post is absent, which the deletion check
     * at the end of the main test relies on.
     */
    static DynamicBean post(CircleActivityFragment circle, int dynamicId) {
        for (DynamicBean d : feed(circle)) {
            if (d.getDynamicId() == dynamicId) {
                return d;
            }
        }
        return null;
    }

    /** The row view of the post at this position in the list (the list laid out tall enough). */
    static View row(RecyclerView rv, int position) {
        // RecyclerView creates view holders only for rows that a layout pass placed. A position
        // outside the first 8000 pixels gets no holder, and the .itemView call then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the feed to refresh and waits for the server's answer (a new list). */
    static void refresh(CircleActivityFragment circle) throws InterruptedException {
        // The wait below compares references, so it passes only when the adapter's data is
        // replaced by a new list object, not when the old list is changed in place.
        List<DynamicBean> before = feed(circle);
        ((com.liaoinstan.springview.widget.SpringView) circle.getView().findViewById(R.id.springrecycler)).callFresh();
        assertTrue(Jobs.waitFor(() -> feed(circle) != before, 5000));
    }

    /** Types the text into the open comment dialog and sends it. */
    static void sendComment(Activity screen, String text) throws InterruptedException {
        View decor = screen.getWindow().getDecorView();
        ((TextView) decor.findViewById(R.id.edit_comment_text)).setText(text);
        decor.findViewById(R.id.ll_layoubt).performClick();
        // The condition is never true, so this just lets 500 ms of work run for the send and the
        // server's answer; the result is ignored.
        Jobs.waitFor(() -> false, 500);
    }

    @Test
    public void publishPraiseCommentReplyAndDelete() throws Exception {
        // One device picture, which is why the gallery later shows exactly two tiles.
        MyTabJobTest.devicePictures("beach.png");
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900000601", 1);
        // With login's third argument 1 (a man), these two flags get past the gate that the second
        // test checks; setting both leaves the gate nothing to refuse.
        me.info.put("IsMember", 1);
        me.info.put("IsHasVerifyTag", 1);
        WMHomeActivity home = HomeJobTest.home();
        HomeJobTest.tap(home, R.id.tv_home_tab_circle);
        CircleActivityFragment circle = Jobs.fragment(home, CircleActivityFragment.class);
        assertTrue(Jobs.waitFor(() -> !feed(circle).isEmpty(), 5000));
        assertFalse(circle.getView().findViewById(R.id.ll_no_data).isShown());

        // 发布: an empty post is refused; text, a place (the map picker) and a picture (the gallery)
        circle.getView().findViewById(R.id.ll_more_option).performClick();
        // The start is kept because its intent is needed to route the publish screen's result back
        // to home at the end of publishing.
        ShadowActivity.IntentForResult pubStart = shadowOf(home).getNextStartedActivityForResult();
        WMPubDynamicActivity pub = (WMPubDynamicActivity) Jobs.open(pubStart.intent);
        // With no text, publishing shows the error toast and the screen stays open.
        pub.findViewById(R.id.btn_fb).performClick();
        assertEquals(pub.getString(R.string.error_dyanmic), Jobs.lastToast());
        assertTrue(!pub.isFinishing());
        ((TextView) pub.findViewById(R.id.et_dynamicmsg)).setText("海边的一天");
        shadowOf(pub.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES);
        pub.findViewById(R.id.chooseloca).performClick();
        ShadowActivity.IntentForResult mapStart = shadowOf(pub).getNextStartedActivityForResult();
        Activity map = Jobs.open(mapStart.intent);
        RecyclerView places = map.findViewById(R.id.rl);
        assertTrue(Jobs.waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0, 5000));
        map.findViewById(R.id.send).performClick();
        // Delivers the map screen's result to the publish screen as the system would, which fills
        // the location field with the address from the current location setting.
        shadowOf(pub).receiveResult(mapStart.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        String place = ((TextView) pub.findViewById(R.id.location)).getText().toString();
        assertEquals(com.amap.api.location.LocationSetting.current().address, place);

        // The first tile of the upload list opens a sheet. The zero-time wait runs what the click
        // posted to the main looper so that the sheet is shown.
        row(pub.findViewById(R.id.ry_upimglist), 0).findViewById(R.id.fiv).performClick();
        Jobs.waitFor(() -> true, 0);
        ((View) Jobs.withText(pub.getWindow().getDecorView(), "照片").getParent()).performClick();
        ShadowActivity.IntentForResult boxStart = shadowOf(pub).getNextStartedActivityForResult();
        Activity picker = Jobs.open(boxStart.intent);
        RecyclerView pictures = Jobs.find(picker.getWindow().getDecorView(), RecyclerView.class);
        // Two items: the camera tile at position 0 and the single device picture at position 1.
        assertTrue(Jobs.waitFor(() -> pictures.getAdapter().getItemCount() == 2, 5000)); // the camera tile and the picture
        row(pictures, 1).performClick();
        // The button label counts the one picture chosen out of nine allowed.
        Jobs.withText(picker.getWindow().getDecorView(), "确定(1/9)").performClick();
        shadowOf(pub).receiveResult(boxStart.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pub.findViewById(R.id.btn_fb).performClick();
        // A successful publish finishes the screen.
        assertTrue(Jobs.waitFor(pub::isFinishing, 5000));
        shadowOf(home).receiveResult(pubStart.intent, shadowOf(pub).getResultCode(), shadowOf(pub).getResultIntent());

        // the post is at the top of the feed, with its picture and place
        assertTrue(Jobs.waitFor(() -> "海边的一天".equals(feed(circle).get(0).getContent()), 5000));
        DynamicBean mine = feed(circle).get(0);
        int id = mine.getDynamicId();
        assertEquals(place, mine.getPublishAddress());
        assertEquals(1, mine.getPhotoList().size());
        assertEquals("Tester", mine.getUserNickname());
        View top = row(circle.recycler, 0);
        Jobs.find(top.findViewById(R.id.ry_imglist), android.widget.ImageView.class).performClick();
        assertEquals(com.luck.picture.lib.WMPicturePreviewActivity.class.getName(), HomeJobTest.startedClass(home));
        top.findViewById(R.id.tv_location).performClick();
        Intent fullMap = Jobs.nextStarted(home, 2000);
        assertEquals(com.ralvato.you.view.chat.AllScreenMapActivity.class.getName(), fullMap.getComponent().getClassName());
        assertEquals(place, fullMap.getStringExtra("address"));

        // praise adds one, a second praise takes it back (as the server counts)
        top.findViewById(R.id.dz_ll).performClick();
        assertTrue(Jobs.waitFor(() -> post(circle, id).isPraised(), 5000));
        refresh(circle);
        assertEquals(1, post(circle, id).getPraiseNum());
        assertTrue(post(circle, id).isPraised());
        // The row is laid out again after the refresh because the adapter now holds a new list,
        // and the earlier top view may no longer be bound.
        row(circle.recycler, 0).findViewById(R.id.dz_ll).performClick();
        assertTrue(Jobs.waitFor(() -> !post(circle, id).isPraised(), 5000));
        refresh(circle);
        assertEquals(0, post(circle, id).getPraiseNum());

        // a comment, then a reply to it, under the post and in its comment list
        row(circle.recycler, 0).findViewById(R.id.ll_more_comment).performClick();
        Jobs.waitFor(() -> true, 0);
        home.getWindow().getDecorView().findViewById(R.id.lay_commentnum).performClick();
        Jobs.waitFor(() -> true, 0);
        sendComment(home, "好美");
        refresh(circle);
        assertEquals(1, post(circle, id).getCommentList().size());
        assertEquals("好美", post(circle, id).getCommentList().get(0).getContent());
        RecyclerView comments = row(circle.recycler, 0).findViewById(R.id.comment_recycler);
        // Tapping the first comment row makes the next send a reply to it.
        row(comments, 0).performClick();
        Jobs.waitFor(() -> true, 0);
        sendComment(home, "谢谢");
        assertEquals("回复评论成功！", Jobs.lastToast());
        refresh(circle);
        List<DynamicBean.CommentBean> under = post(circle, id).getCommentList();
        assertEquals(2, under.size());
        // The test does not fix the order of the two comments, so the reply is picked by its text.
        DynamicBean.CommentBean reply = "谢谢".equals(under.get(0).getContent()) ? under.get(0) : under.get(1);
        // The reply is to the user's own comment, so the user it names is the logged-in nickname.
        assertEquals("Tester", reply.getAtUser().getUserName());
        row(circle.recycler, 0).findViewById(R.id.pls).performClick();
        RecyclerView listed = home.getWindow().getDecorView().findViewById(R.id.rl);
        assertTrue(Jobs.waitFor(() -> listed.getAdapter() != null, 5000));
        // withText searches the row's whole root view, so these only show that both texts appear
        // in the opened comment list.
        assertNotNull(Jobs.withText(row(listed, 0).getRootView(), "好美"));
        assertNotNull(Jobs.withText(row(listed, 1).getRootView(), "谢谢"));

        // my posts (the My tab) list it; deleting it removes it there and from the feed
        HomeJobTest.tap(home, R.id.tv_home_tab_mine);
        Jobs.fragment(home, com.ralvato.you.view.home.WMInformationFragment.class).getView()
                .findViewById(R.id.my_dynamic).performClick();
        Intent myPosts = Jobs.nextStarted(home, 2000);
        assertEquals(com.ralvato.you.view.my.DynamicActivity.class.getName(), myPosts.getComponent().getClassName());
        Activity dynamics = Jobs.open(myPosts);
        RecyclerView list = dynamics.findViewById(R.id.recycler);
        assertTrue(Jobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
        @SuppressWarnings("unchecked")
        List<DynamicBean> minePosts = ((BaseQuickAdapter<DynamicBean, ?>) list.getAdapter()).getData();
        assertEquals(id, minePosts.get(0).getDynamicId());
        // The count is kept to show that the paging step below adds nothing.
        int count = minePosts.size();
        // the list shows its rows and asks for a next page a second later: a short list ends paging
        View first = row(list, 0);
        // The list asks for a next page about a second after showing its rows; 1100 ms of
        // main-looper time covers that. A list shorter than a full page gets no more rows, so the
        // count stays the same.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals(count, list.getAdapter().getItemCount());
        // tv_more on the first row deletes the post, leaving one row fewer.
        first.findViewById(R.id.tv_more).performClick();
        assertTrue(Jobs.waitFor(() -> list.getAdapter().getItemCount() == count - 1, 5000));
        HomeJobTest.tap(home, R.id.tv_home_tab_circle);
        // Switching back to the circle tab must drop the deleted post from the feed, so post()
        // returns null.
        assertTrue(Jobs.waitFor(() -> post(circle, id) == null, 5000));
    }

    /**
     * Prints each view's class, id name, text and visibility, indented by depth. It does not
     * descend into RecyclerViews.
     */
    static void dumpTree(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String idn = "";
        // Ids of zero or below get no name. A lookup that throws is swallowed and leaves the name
        // empty.
        try { idn = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + idn + t + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dumpTree(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** Opens the circle tab of a freshly started home and waits for the feed. */
    static CircleActivityFragment circle(WMHomeActivity home) throws InterruptedException {
        HomeJobTest.tap(home, R.id.tv_home_tab_circle);
        CircleActivityFragment circle = Jobs.fragment(home, CircleActivityFragment.class);
        assertTrue(Jobs.waitFor(() -> !feed(circle).isEmpty(), 5000));
        return circle;
    }

    /** The text of the dialog now shown over the screen, after its button 2 was pressed. */
    static String dialogThenButton2(Activity screen) {
        // The message is read before button 2 is clicked, and the click acts on that dialog.
        View decor = screen.getWindow().getDecorView();
        String text = ((TextView) decor.findViewById(R.id.tv_tip_msg)).getText().toString();
        decor.findViewById(R.id.lay_bt2).performClick();
        return text;
    }

    /** Tries to publish a text post and to comment on the top post of the feed. */
    private static String[] publishAndComment(WMHomeActivity home) throws Exception {
        // Returns "message -> started screen" for the publish gate and for the comment gate, or
        // null as the screen when nothing is started within 3 s.
        CircleActivityFragment circle = circle(home);
        circle.getView().findViewById(R.id.ll_more_option).performClick();
        WMPubDynamicActivity pub = (WMPubDynamicActivity) Jobs.open(shadowOf(home).getNextStartedActivityForResult().intent);
        ((TextView) pub.findViewById(R.id.et_dynamicmsg)).setText("你好");
        pub.findViewById(R.id.btn_fb).performClick();
        String publish = dialogThenButton2(pub) + " -> " + HomeJobTest.startedClass(pub);
        // A refused publish keeps the publish screen open.
        assertTrue(!pub.isFinishing());
        row(circle.recycler, 0).findViewById(R.id.ll_more_comment).performClick();
        Jobs.waitFor(() -> true, 0);
        home.getWindow().getDecorView().findViewById(R.id.lay_commentnum).performClick();
        Jobs.waitFor(() -> true, 0);
        String comment = dialogThenButton2(home) + " -> " + HomeJobTest.startedClass(home);
        return new String[]{publish, comment};
    }

    /**
     * Publishing and commenting are for members (men) and verified ladies: the others get the
     * gate's dialog, whose button opens the membership or the verification screen.
     */
    @Test
    public void publishAndCommentNeedMembershipOrVerification() throws Exception {
        // A man (sex 1) without membership is sent to the account screen; a lady (sex 2) without
        // the verification tag is sent to RealManActivity.
        StandInServer server = Jobs.server();
        MyTabJobTest.login(server, "13900000602", 1);
        String[] man = publishAndComment(HomeJobTest.home());
        assertEquals("非会员不能发布动态！ -> " + com.ralvato.you.view.my.AccountActivity.class.getName(), man[0]);
        assertEquals("非会员不能评论,马上去购买会员留下你想说的话 -> " + com.ralvato.you.view.my.AccountActivity.class.getName(), man[1]);

        // Logging in a second user and starting a fresh home makes the gate check the new user.
        MyTabJobTest.login(server, "13900000603", 2);
        String[] lady = publishAndComment(HomeJobTest.home());
        assertEquals("我要去获取认证标签 -> " + com.ralvato.you.view.my.RealManActivity.class.getName(), lady[0]);
        assertEquals("非认证用户不能评论,快点去认证留下你想说的话 -> " + com.ralvato.you.view.my.RealManActivity.class.getName(), lady[1]);
    }

    /** Each comment from the feed is sent: a first comment does not close the post's comments. */
    @Test
    public void aSecondCommentOnAPostIsSentToo() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = MyTabJobTest.login(server, "13900000604", 1);
        me.info.put("IsMember", 1);
        me.info.put("IsHasVerifyTag", 1);
        CircleActivityFragment circle = circle(HomeJobTest.home());
        // The home is taken from the fragment because circle() returns only the fragment.
        WMHomeActivity home = (WMHomeActivity) circle.getActivity();
        int id = feed(circle).get(0).getDynamicId();
        // The comment count is read before sending, so the check works whatever the seed post
        // already holds.
        int before = feed(circle).get(0).getCommentNum();
        // The same open-menu, open-dialog, send steps run twice; the second comment must be sent
        // as well.
        for (String text : new String[]{"第一条", "第二条"}) {
            row(circle.recycler, 0).findViewById(R.id.ll_more_comment).performClick();
            Jobs.waitFor(() -> true, 0);
            home.getWindow().getDecorView().findViewById(R.id.lay_commentnum).performClick();
            Jobs.waitFor(() -> true, 0);
            sendComment(home, text);
        }
        // The count is checked once from the feed's own update and again after a refresh, which
        // reflects the server; both must be two more than before.
        assertEquals(before + 2, post(circle, id).getCommentNum());
        refresh(circle);
        assertEquals(before + 2, post(circle, id).getCommentNum());
    }
}
