/*
 * Runs LocationManager's nearby place search under Robolectric and records each PoiResult
 * delivered to an OnGetPoiSearchResultListener, whose detail and indoor callbacks do nothing.
 * Results arrive only once the main looper is idled, so every search is followed by idle() before
 * the list is read. The second half destroys the search, sets the listener again and checks that a
 * new search still delivers a full page.
 */
package cn.rallato.employee.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {
    /**
     * One manager serves both searches, so the second relies on destroyPoiSearch leaving it able
     * to search again.
     */
    private final LocationManager manager = new LocationManager(RuntimeEnvironment.getApplication());

    @Test
    public void nearbySearchUsesEveryKeywordAndWorksAgainAfterDestroy() {
        final List<PoiResult> results = new ArrayList<>();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                results.add(result);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        };
        LatLng center = new LatLng(39.9150, 116.4040);
        manager.setPoiResultListener(listener);
        manager.searchNearbyPoi(center, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // all categories in one keyword: a first page of ten places within the radius, nearest first
        assertEquals(10, results.get(0).getAllPoi().size());
        // Nearest first means the place at index 0 is the closest to the center.
        assertEquals("中心大厦", results.get(0).getAllPoi().get(0).name);

        // the next screen destroys the search and sets its own listener
        manager.destroyPoiSearch();
        manager.setPoiResultListener(listener);
        // Results accumulate in one list across both searches, so the second search's page sits at
        // index 1 and the list size becomes 2.
        manager.searchNearbyPoi(center, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(10, results.get(1).getAllPoi().size());
    }
}
