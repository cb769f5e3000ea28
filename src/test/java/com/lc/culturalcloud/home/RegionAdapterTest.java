/*
 * Drives StoreAddressAdapter inside a real RecyclerView hosted by a Robolectric activity, using
 * three regions that Gson parses from JSON. Before every count or text check, layout() runs, so
 * the RecyclerView has rebound its children to the adapter's current data. The same caller-owned
 * list goes to setList twice, and its size is checked after clear() and after remove(). That
 * proves both calls change only the adapter's own copy, so the list can be handed over again for
 * the next opening.
 */
package com.lc.culturalcloud.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.StoreAddressModle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter rules the screens rest on, through the region drop-down's adapter: rows bind their
 * item and report taps, setList copies so clear() leaves the caller's list for the next opening, remove
 * takes exactly the rows given, and every change shows at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionAdapterTest {

    @Test
    public void rowsFollowTheListRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] tapped = new Object[1];
        // A lambda can only capture effectively final locals, so the one-slot array carries the
        // result out; the listener stores type + position + object, so a tap on row 2 gives
        // "address2" followed by that item's toString().
        StoreAddressAdapter adapter = new StoreAddressAdapter(activity, (position, type, object) -> tapped[0] = type + position + object);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Gson.fromJson(String, Class) reads leniently, which is why the unquoted keys and
        // single-quoted values parse; the keys must match StoreAddressModle's field names or the
        // fields stay null.
        StoreAddressModle modle = new Gson().fromJson(
                "{results:[{region_id:'1',region_name:'全部'},{region_id:'2',region_name:'锦江区'},{region_id:'3',region_name:'青羊区'}]}",
                StoreAddressModle.class);
        List<StoreAddressModle.StoreAddressData> regions = modle.results;
        adapter.setList(regions);
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals("锦江区", ((TextView) list.getChildAt(1).findViewById(R.id.store_address_item_name)).getText().toString());
        list.getChildAt(2).findViewById(R.id.store_address_item_name).performClick();
        // The expected value is built from regions.get(2), so the adapter must pass its own item
        // object to the listener, not a new one made from the row's text.
        assertEquals("address2" + regions.get(2), tapped[0]);

        adapter.clear();
        layout(list);
        assertEquals(0, list.getChildCount());
        // The caller's list still holds 3 after clear(), which shows that setList kept a copy
        // rather than the list itself.
        assertEquals(3, regions.size());

        adapter.setList(regions);
        List<StoreAddressModle.StoreAddressData> gone = new ArrayList<>();
        gone.add(regions.get(0));
        gone.add(regions.get(2));
        // remove gets the two item objects at indexes 0 and 2, so only "锦江区" should be left, now
        // at index 0.
        adapter.remove(gone);
        layout(list);
        assertEquals(1, list.getChildCount());
        assertEquals("锦江区", ((TextView) list.getChildAt(0).findViewById(R.id.store_address_item_name)).getText().toString());
        assertEquals(3, regions.size());
    }

    /**
     * Idling the main looper first runs any work posted by the adapter's notify calls; measure(0,
     * 0) passes UNSPECIFIED specs, and layout at 320x480 makes the RecyclerView create and bind
     * the rows that fit.
     */
    private static void layout(RecyclerView list) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
    }
}
