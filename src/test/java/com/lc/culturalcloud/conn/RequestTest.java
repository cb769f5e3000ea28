/*
 * Sends a real RepairAsyPost to the test server from Host and then checks what the server stored:
 * the saved report record and the uploaded file bytes. The test waits for the success callback
 * before it reads the store's records, so the assertions see the finished request.
 */
package com.lc.culturalcloud.conn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lc.culturalcloud.CustomApp;
import com.lc.culturalcloud.base.BaseModle;
import com.fenrilio.helper.http.AsyCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.Host;
import standin.Store;

/**
 * The request rules through the app's own requests: public fields go out as parameters and file
 * lists go out under the keys fieldKey gives.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void eachFileOfAListGoesOutUnderItsOwnKey() throws Exception {
        Store store = Host.server().store();
        // The user id is saved before sending because the stored report is expected to carry it as
        // its uid.
        CustomApp.prAccess.saveUserId("1");
        File first = File.createTempFile("first", ".jpg");
        File second = File.createTempFile("second", ".jpg");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5});
        // This is a one-element array because the anonymous callback cannot assign a local
        // variable.
        boolean[] done = new boolean[1];
        RepairAsyPost repairAsyPost = new RepairAsyPost(new AsyCallBack<BaseModle>() {
            @Override
            public void onSuccess(String toast, int type, Object o, BaseModle baseModle) throws Exception {
                done[0] = true;
            }
        });
        repairAsyPost.reportaddress = "文庙";
        repairAsyPost.reportimages.add(first);
        repairAsyPost.reportimages.add(second);
        // The record count before sending is the index where this request's record will land, so
        // records already in the seed do not matter.
        int before = store.seed.dockets.size();
        repairAsyPost.execute(false);
        Host.waitFor(() -> done[0]);

        Store.Docket docket = store.seed.dockets.get(before);
        assertEquals("1", docket.uid);
        assertEquals("文庙", docket.address);
        List<String> urls = docket.urls;
        assertEquals(2, urls.size());
        // The last path segment of each url is the name the store kept the upload under. The bytes
        // must match the files in the order they were added.
        assertArrayEquals(new byte[]{1, 2, 3}, store.uploads.get(urls.get(0).substring(urls.get(0).lastIndexOf('/') + 1)));
        assertArrayEquals(new byte[]{4, 5}, store.uploads.get(urls.get(1).substring(urls.get(1).lastIndexOf('/') + 1)));
    }
}
