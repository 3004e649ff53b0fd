package com.ralvato.you;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.home.sameCity.TongchengFragment;
import com.ralvato.you.view.home.sameCity.WMSameCityFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProbeJ5Test {
    @Test
    public void probe() throws Exception {
        StandInServer server = Jobs.server();
        Store.User me = StartJobTest.storedLogin(server, "13900000591");
        me.info.put("VipLevel", 5);
        WMHomeActivity home = HomeJobTest.home(server, me);
        Jobs.waitFor(() -> false, 1500);
        System.out.println("PROBE unread=" + ((TextView) home.findViewById(R.id.tv_home_unread)).getText() + " vis=" + home.findViewById(R.id.tv_home_unread).getVisibility());
        WMSameCityFragments sc = HomeJobTest.fragment(home, WMSameCityFragments.class);
        TongchengFragment tc = HomeJobTest.fragment(home, TongchengFragment.class);
        RecyclerView rv = tc.getView().findViewById(R.id.recycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        System.out.println("PROBE rv children=" + rv.getChildCount());
        View row = rv.getChildAt(0);
        row.findViewById(R.id.more).performClick();
        Jobs.waitFor(() -> false, 500);
        View decor = home.getWindow().getDecorView();
        View ns = decor.findViewById(R.id.ns);
        System.out.println("PROBE ns=" + ns + " vis=" + (ns == null ? -1 : ns.getVisibility()));
        decor.findViewById(R.id.gz).performClick();
        Jobs.waitFor(() -> false, 1500);
        sc.getView_title_bg_2().performClick();
        Intent map = Jobs.nextStarted(home, 2000);
        System.out.println("PROBE map intent " + map);
        Activity m = Jobs.open(map);
        Jobs.waitFor(() -> false, 3000);
        System.out.println("PROBE map local=" + ((TextView) m.findViewById(R.id.tv_map_local)).getText() + " city=" + ((TextView) m.findViewById(R.id.city)).getText());
        m.findViewById(R.id.tv_map_bt).performClick();
        Jobs.waitFor(() -> false, 1000);
        m.findViewById(R.id.tv_map_bt).performClick();
        Jobs.waitFor(() -> false, 2000);
        System.out.println("PROBE me map " + me.info.get("MapLat") + "," + me.info.get("MapLng") + " " + me.info.get("MapCity"));
    }
}
