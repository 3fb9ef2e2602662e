/*
 * Drives the guessing-game activity under Robolectric by typing guesses, clicking check and
 * reading back the latest toast and the main text. A binary search over 0 to 999 solves a level,
 * and repeated clicks on next roll random levels until a wanted one appears.
 */
package tk.drasara.isctfgetflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance per test, so every test starts from a freshly set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String screen() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private String level(int level) {
        // Fills the level template with the number, giving the exact text the screen shows for
        // that level.
        return String.format(activity.getString(R.string.level), level);
    }

    //输入猜测数字并按下查看结果按钮，返回提示
    private String check(String guess) {
        ((EditText) activity.findViewById(R.id.editText)).setText(guess);
        activity.findViewById(R.id.button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    //按提示折半查找，直到猜对
    private int solve() {
        // Needs the secret in 0 to 999, so ten guesses suffice; e.g. secret 700 goes 499 small,
        // 749 large, then narrows within 500 to 748.
        int low = 0, high = 999;
        while (true) {
            int mid = (low + high) / 2;
            String toast = check(String.valueOf(mid));
            if (toast.equals(activity.getString(R.string.right))) return mid;
            if (toast.equals(activity.getString(R.string.large))) high = mid - 1;
            else low = mid + 1;
        }
    }

    private void nextUntil(int level) {
        // Clicks next at least once and repeats until the random level is the wanted one.
        do activity.findViewById(R.id.button2).performClick(); while (!screen().equals(level(level)));
    }

    @Test
    public void opensAtLevelOneWithNextHidden() {
        assertEquals(level(1), screen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void rightGuessAtLevelOneShowsFirstPiece() {
        solve();
        assertEquals("ISCT", screen());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void nextShowsRandomLevelAndCheck() {
        solve();
        activity.findViewById(R.id.button2).performClick();
        // Turns the level-1 text into a pattern that accepts any one- to three-digit level number.
        assertTrue(screen().matches(level(1).replace("1", "\\d{1,3}")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void emptyFieldReusesLastGuess() {
        String first = check("");
        String typed = check("999");
        assertEquals(typed, check("-"));
        assertEquals(typed, check(""));
        int secret = solve();
        // The level is unchanged, so the empty first guess must have been read as 0: right only
        // when the secret is 0, otherwise too small.
        assertEquals(activity.getString(secret == 0 ? R.string.right : R.string.small), first);
    }

    @Test
    public void pieceOnlyAtItsLevel() {
        nextUntil(74);
        solve();
        assertEquals("F{5e", screen());
        nextUntil(2);
        solve();
        assertEquals(activity.getString(R.string.noflag), screen());
    }
}
