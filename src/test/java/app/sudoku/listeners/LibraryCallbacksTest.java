/*
 * Robolectric tests of small library callbacks: codec string builders and the executor
 * CodecStrings provides, DefaultProvider and DefaultCallbacks, and a cursor reader returning a
 * long.
 */
package app.sudoku.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallbacksTest {

    @Test
    public void codecStringsBuildAvcAndHevcAndProvideAnExecutor() throws Exception {
        // Each field is written as two hex digits: profile 100 is 64, constraints 0 is 00, level
        // 40 is 28.
        assertEquals("avc1.640028", CodecStrings.buildAvcCodecString(100, 0, 40));
        // The first case has a nonzero first constraint byte, which appears as 90, and its five
        // zero bytes are left out; the second, with all six bytes zero, has no constraint part at
        // all.
        assertEquals("hvc1.A1.6.L93.90", CodecStrings.buildHevcCodecString(1, false, 1, 6, new int[]{0x90, 0, 0, 0, 0, 0}, 93));
        assertEquals("hvc1.2.4.H120", CodecStrings.buildHevcCodecString(0, true, 2, 4, new int[6], 120));

        // The executor is shut down after its one task so its thread does not outlive the test.
        ExecutorService service = (ExecutorService) CodecStrings.INSTANCE.provide();
        assertEquals("ran", service.submit(() -> "ran").get());
        service.shutdown();
        assertTrue(service.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void defaultProviderAndCallbacksDoTheirWork() {
        int[] updates = {0};
        DefaultProvider.INSTANCE.accept((model.Node) () -> updates[0]++);
        assertEquals(1, updates[0]);
        // Each provide call returns a new object.
        assertNotSame(DefaultProvider.INSTANCE.provide(), DefaultProvider.INSTANCE.provide());

        assertEquals(Boolean.TRUE, DefaultCallbacks.INSTANCE.then(null).getResult());
        // h_4 runs the callback it is given once, raising the count to 2.
        DefaultCallbacks.INSTANCE.h_4((p2.n) () -> updates[0]++);
        assertEquals(2, updates[0]);
        assertTrue(DefaultCallbacks.INSTANCE.zza_2() instanceof e4.s0_2);
    }

    @Test
    public void cursorLongReaderReadsFirstColumnThenZero() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"n", "other"});
        cursor.addRow(new Object[]{42L, 7L});
        // The first read gives the first column of the row, 42; a second read on the same cursor
        // gives 0.
        assertEquals(42L, CursorLongReader.instance.readLong(cursor));
        assertEquals(0L, CursorLongReader.instance.readLong(cursor));
    }
}
