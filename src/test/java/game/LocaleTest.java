/*
 * Checks that both locale readers, the game's and the engine's, keep a last key whose line has no
 * trailing newline. Each test loads the class anew through TextResourceLoader, which serves the
 * text below at the class's resource path. It then calls the static getString by reflection.
 */
package game;

import static org.junit.Assert.assertEquals;

import com.dorvitia.game.TextResourceLoader;

import java.lang.reflect.Method;

import org.junit.Test;

public class LocaleTest {

    /** a locale file whose last line has no newline after it */
    private static final String TEXT = "# texts\nMenu.Play = שחק\nMenu.Exit = יציאה";

    private static void checkBothKeys(Class<?> locale) throws Exception {
        Method getString = locale.getMethod("getString", String.class);
        assertEquals("שחק", getString.invoke(null, "Menu.Play"));
        assertEquals("יציאה", getString.invoke(null, "Menu.Exit"));
    }

    @Test
    public void theGamesLocaleReadsTheLastLineWithNoNewline() throws Exception {
        Class<?> locale = new TextResourceLoader("game.Locale", "text/locale_he.txt", TEXT).load();
        // Constructing the fresh class reads the served file.
        locale.getConstructor().newInstance();
        checkBothKeys(locale);
    }

    @Test
    public void theEnginesLocaleReadsTheLastLineWithNoNewline() throws Exception {
        // The resource name drops the leading slash of the path given to the constructor, as the
        // loader expects.
        Class<?> locale = new TextResourceLoader("com.dorvitia.game.Locale", "text/strings.txt", TEXT).load();
        locale.getConstructor(String.class, boolean.class).newInstance("/text/strings.txt", false);
        checkBothKeys(locale);
    }
}
