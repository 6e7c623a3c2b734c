/*
 * Sets up the main menu screen. The parent menu state gets the type, background and x. A localized
 * title and five buttons are then added, all drawn with the same image, and each button names the
 * TTTGame state it leads to.
 */
package states;

import com.dorvitia.game.buttons.Button;
import com.dorvitia.game.buttons.ButtonMenu;
import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.displayable.Title;
import com.dorvitia.game.states.StateMainMenu;

import game.Locale;
import game.TTTGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class StateMainMenuTTT extends StateMainMenu
{
    public StateMainMenuTTT(byte type, Background back, int x, Image imgButton) throws IOException
    {
        super(type, back, x);
        
        title = new Title(Locale.getString("MenuImage"));
        
        // Play leads to STATE_CONTINUE2 and Exit to STATE_FINISH; the other three buttons lead to
        // the instructions, options and about states.
        setButtons(new Buttons(new Button[] {
            new ButtonMenu(imgButton, Locale.getString("Menu.Play"), TTTGame.STATE_CONTINUE2),
            new ButtonMenu(imgButton, Locale.getString("Menu.Instructions"), TTTGame.STATE_INSTRUCTIONS),
            new ButtonMenu(imgButton, Locale.getString("Menu.Options"), TTTGame.STATE_OPTIONS),
            new ButtonMenu(imgButton, Locale.getString("Menu.About"), TTTGame.STATE_ABOUT),
            new ButtonMenu(imgButton, Locale.getString("Menu.Exit"), TTTGame.STATE_FINISH)}));
    }
}
