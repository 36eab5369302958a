/*
 * Checks three UI helpers under Robolectric, with each test starting from the application context.
 * SdkVersionProvider reports the target SDK as text, joins mixed values, and starts a
 * ViewPropertyAnimator with a start delay. StyledPopupWindow takes its background from a style
 * resource. DragDropHelper passes a drop event's clip to the view's receive-content listener.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.view.ContentInfo;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void sdkVersionProviderReadsTargetSdkAndStartsAnimations() {
        Context context = RuntimeEnvironment.getApplication();
        // The provider's value must equal the target SDK in its String.valueOf form, so any other
        // number formatting would fail here.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), SdkVersionProvider.instance.getValue(context));
        // Values are joined in order with no separator, so 16, "x", 1, "y", 2 give "16x1y2".
        assertEquals("16x1y2", SdkVersionProvider.concatValues(16, "x", 1, "y", 2));

        View view = new View(context);
        SdkVersionProvider.startDelayedAnimation(view.animate().alpha(0f), 250L, new OvershootInterpolator(), null);
        // View.animate() returns the view's own animator, so the delay the helper applied can be
        // read back from a second call.
        assertEquals(250L, view.animate().getStartDelay());
    }

    @Test
    public void styledPopupWindowTakesItsBackgroundFromTheStyle() {
        Context context = RuntimeEnvironment.getApplication();
        StyledPopupWindow popup = new StyledPopupWindow(context, null, 0, android.R.style.Widget_Material_PopupWindow);
        assertNotNull(popup.getBackground());
    }

    @Test
    public void dragDropHelperHandsTheDropToTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipData clip = ClipData.newPlainText("label", "dropped");
        // Builds an ACTION_DROP at (0, 0) that carries only the plain-text clip, with no local
        // state, description or drag result.
        DragEvent event = DragEvent.obtain(DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, null, null, clip, null, null, false);
        // A one-element array lets the lambda record the payload it receives.
        ContentInfo[] received = new ContentInfo[1];
        EditText view = new EditText(activity);
        // The listener accepts text MIME types and returns null, so it consumes the whole payload.
        view.setOnReceiveContentListener(new String[]{"text/*"}, (v, payload) -> {
            received[0] = payload;
            return null;
        });

        assertTrue(DragDropHelper.acceptDrop(event, view, activity));
        // The payload must be marked as coming from drag and drop, and it must carry the clip's
        // text unchanged.
        assertEquals(ContentInfo.SOURCE_DRAG_AND_DROP, received[0].getSource());
        assertEquals("dropped", received[0].getClip().getItemAt(0).getText().toString());
    }
}
