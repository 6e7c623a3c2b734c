package logic;

import com.dorvitia.game.Utils;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Each setting lives in its own record store named by its *_STRING constant, holding the value as
 * text.
 */
public class TTTConstants extends Utils
{
/** Object FALSE */
public static final Boolean FALSE = new Boolean( false );
/** Object TRUE */
public static final Boolean TRUE = new Boolean( true );
/** Array of Strings holding all colors */
public static final String COLORS_STRING[] = { "yellow", "orange", "green", "blue" };

/** Constant for the X turn */
public static final boolean TURN_X = true;
/** Constant for the O turn */
public static final boolean TURN_O = false;
/** Constant for no winner */
public static final byte NO_WIN = -1;
/** Yellow color */
public static final int YELLOW = 0xffff00;

/** Name of the sound variable */
public static String SOUND_STRING = "sound";
/** Names of the vibrations satate variable */
public static String VIBRATION_STRING = "vibration"; 
/**Name of the current board size variable  */
public static String CURRENT_SIZE_STRING = "board_size";
/** Name of the finish row variable */
public static String FINISH_ROW_STRING = "finish";
/** Name of the game points variable */
public static String GAME_POINTS_STRING = "game_points";
/** Name of the timed game variable */
public static String TIMED_GAME_STRING = "timed_gamed";
/** Name of the time needed for a turn variable */
public static String TURN_TIME_STRING = "turn_time";
/** Name of the computer oponent variable */
public static String COMPUTER_OPONENT_STRING = "computer_oponent";
/** Name of the computer level variable */
public static String COMPUTER_LEVEL_STRING = "level";
/** Name of the who starts variable */
public static String WHO_STARTS_STRING = "who_starts";
/** Name of the X name variable */
public static String X_NAME_STRING = "x_name";
/** Name of the O name variable */
public static String O_NAME_STRING = "o_name";
/** Name of the X color variable */
public static String X_COLOR_STRING = "x_color";
/** Name of the O color variable */
public static String O_COLOR_STRING = "o_color";
/** Name of the player piece variable */
public static String PLAYER_PIECE_STRING = "player_piece";

/** Constant for a empty piece */
public static final byte EMPTY = 0;
/** Constant for a X piece */
public static final byte X = 1;
/** Constant for a O piece */
public static final byte O = 2;
/** Constant for switching X and O */
public static final byte SWITCH = 3;
/** Constant for a random X or O */
public static final byte RANDOM = 4;

/** The board size available */
public static final byte[] BOARD_SIZES = { 3 , 4 , 5 };
/** Time for a turn */
public static final byte[] TIMES = { 20 , 30 , 40 };
/** Finish row size options */
public static final byte[] FINISH_OPTIONS = { 3 , 4 , 5 };

/**Holds if the current menu session will be tournament  */
public static boolean TOURNAMENT = true;



/** Holds the current board size */
public static byte BOARD_SIZE = 0;

/** Holds the finish row criteria */
public static byte FINISH_CRITERIA = 0;

/** Points needed to win */
public static byte GAME_POINTS = 10;

/** Holds if this game will be timed or not */
public static boolean TIMED_GAME = false;

/** Holds the time for a turn */
public static byte TURN_TIME = 0;

/** Holds if this game will be against a computer or not */
public static boolean COMPUTER_OPONENT = true;

/** Holds the computer level */
public static byte COMPUTER_LEVEL = 1;

/** Holds who starts - x or o */
public static byte WHO_STARTS = 0;

/** Holds the X name */
public static String X_NAME;

/** Holds the O name */
public static String O_NAME;

/** Holds the X color in number */
public static byte X_COLOR = 0;

/** Holds the O color in number */
public static byte O_COLOR = 0;

/**Hold the piece the player has chosen to play  */
public static byte PLAYER_PIECE = 0;



/**
 * Loads the saved settings (all except the player piece)
 */
public static void loadValues()
{
	// Each loader keeps the current value when its store is missing or unreadable, so the field
	// initialisers act as defaults. The loaders are independent, so their order does not matter.
	loadSound();
	loadVibration();
	loadSize();
	loadFinish();
	loadGamePoints();
	loadTimedGame();
	loadTurnTime();
	loadComputerOponent();
	loadComputerLevel();
	loadWhoStarts();
	loadXName();
	loadOName();
	loadXColor();
	loadOColor();
}

/**
 * Loads the sound variable
 */
public static void loadSound()
{
	Boolean check = checkBoolean( SOUND_STRING );
	
	if( check != null )
	{
		soundOn = check.booleanValue();
	}
}

/**
 * Loads the vibration state
 */
public static void loadVibration()
{
	Boolean check = checkBoolean( VIBRATION_STRING );

	if( check != null )
	{
		vibrate = check.booleanValue();
	}
}

/**
 * Loads the size variable
 */
public static void loadSize()
{
	Byte check = checkByte( CURRENT_SIZE_STRING );
	
	if( check != null )
		BOARD_SIZE = check.byteValue();
}

/**
 * Loads the finish row variable
 */
public static void loadFinish()
{
	Byte check = checkByte( FINISH_ROW_STRING );
	
	if( check != null )
		FINISH_CRITERIA = check.byteValue();
}

/**
 * Loads the game points variable
 */
public static void loadGamePoints()
{
	Byte check = checkByte( GAME_POINTS_STRING );
	
	if( check != null )
		GAME_POINTS = check.byteValue();
}

/**
 * Loads if this is a timed  game
 */
public static void loadTimedGame()
{
	Boolean check = checkBoolean( TIMED_GAME_STRING );

	if( check != null )
	{
		TIMED_GAME = check.booleanValue();
	}
}

/**
 * Loads the turn time
 */
public static void loadTurnTime()
{
	Byte check = checkByte( TURN_TIME_STRING );
	
	if( check != null )
		TURN_TIME = check.byteValue();
}

/**
 * Loads the computer oponent variable
 */
public static void loadComputerOponent()
{
	Boolean check = checkBoolean( COMPUTER_OPONENT_STRING );

	if( check != null )
	{
		COMPUTER_OPONENT = check.booleanValue();
	}
}

/**
 * Loads the computer level
 */
public static void loadComputerLevel()
{
	Byte check = checkByte( COMPUTER_LEVEL_STRING );
	
	if( check != null )
		COMPUTER_LEVEL = check.byteValue();
}

/**
 * Loads the who starts variable
 */
public static void loadWhoStarts()
{
	Byte check = checkByte( WHO_STARTS_STRING );
	
	if( check != null )
		WHO_STARTS = check.byteValue();
}

/**
 * Loads the X name
 */
public static void loadXName()
{
	String check = checkString( X_NAME_STRING );

	// A store that exists but holds no records yields an empty string, not null, so the name is
	// replaced by "".
	if( check != null )
	{
		X_NAME = check;
	}
}

/**
 * Loads the O name
 */
public static void loadOName()
{
	String check = checkString( O_NAME_STRING );

	if( check != null )
	{
		O_NAME = check;
	}
}

/**
 * Loads the X color
 */
public static void loadXColor()
{
	Byte check = checkByte( X_COLOR_STRING );
	
	if( check != null )
		X_COLOR = check.byteValue();
}

/**
 * Loads the O color
 */
public static void loadOColor()
{
	Byte check = checkByte( O_COLOR_STRING );
	
	if( check != null )
		O_COLOR = check.byteValue();
}

/**
 * Loads the player piece
 */
public static void loadPlayerPiece()
{
	Byte check = checkByte( PLAYER_PIECE_STRING );
	
	if( check != null )
		PLAYER_PIECE = check.byteValue();
}

/**
 * Saves a variable
 * @param string - name of var
 * @param state - value of var
 */
public static void save( String string , boolean state )
{
	try
	{
		// Creates the store on first save.
		RecordStore recordStore = RecordStore.openRecordStore( string , true );

		// Stored as text, e.g. true as "true" (4 bytes). The text is plain ASCII, so text.length()
		// equals the byte count.
		String text = String.valueOf( state );
		
		int i = 1;
		
		RecordEnumeration enume = recordStore.enumerateRecords( null , null , false );
		
		// Keeps one record per store: add when empty, otherwise overwrite the last id the
		// enumeration returns.
		if( enume.numRecords() == 0 )
			recordStore.addRecord( text.getBytes() , 0 , text.length() );
		else
		{
			while( enume.hasNextElement() )
				i = enume.nextRecordId();
			
			recordStore.setRecord( i , text.getBytes() , 0 , text.length() );
		}
		enume.destroy();
		recordStore.closeRecordStore();
	}
	
	catch( RecordStoreException e )
	{
		e.printStackTrace();
	}
}

/**
 * Saves a variable
 * @param string - name of var
 * @param state - value of var
 */
public static void save( String string , byte state )
{
	try
	{
		RecordStore recordStore = RecordStore.openRecordStore( string , true );

		// For example, -5 is stored as "-5" (2 bytes).
		String text = String.valueOf( state );
		
		int i = 1;
		
		RecordEnumeration enume = recordStore.enumerateRecords( null , null , false );
		
		if( enume.numRecords() == 0 )
			recordStore.addRecord( text.getBytes() , 0 , text.length() );
		else
		{
			while( enume.hasNextElement() )
				i = enume.nextRecordId();
			
			recordStore.setRecord( i , text.getBytes() , 0 , text.length() );
		}
		enume.destroy();
		recordStore.closeRecordStore();
	}
	
	catch( RecordStoreException e )
	{
		e.printStackTrace();
	}
}

/**
 * Checks a record store for a boolean value
 * @param string Name of the variable
 * @return If boolean is true,false of null if variable is not found
 */
private static Boolean checkBoolean( String string )
{
	try
	{
		String result = "";		
		// With create set to false, a missing store throws RecordStoreNotFoundException, a
		// RecordStoreException, so the method returns null.
		RecordStore recordStore = RecordStore.openRecordStore( string , false );
		RecordEnumeration enume = recordStore.enumerateRecords( null , null , false );
		// If several records exist, the last one enumerated wins. With none, result stays "".
		while( enume.hasNextElement() )
			result = new String( recordStore.getRecord( enume.nextRecordId() ) );
		enume.destroy();
		recordStore.closeRecordStore();
		
		// Only the exact texts "true" and "false" are accepted. Anything else, including an empty
		// store, gives null.
		if( result.equals("false") )
			return FALSE;
		else if( result.equals("true") )
			return TRUE;
		else
			return null;
	}
	
	catch( RecordStoreException e )
	{
		return null;
	}
}

/**
 * Checks a record store for a byte value
 * @param string Name of the variable
 * @return The byte value of the string or null
 */
private static Byte checkByte( String string )
{
	try
	{
		String result = "";		
		RecordStore recordStore = RecordStore.openRecordStore( string , false );
		RecordEnumeration enume = recordStore.enumerateRecords( null , null , false );
		while( enume.hasNextElement() )
			result = new String( recordStore.getRecord( enume.nextRecordId() ) );
		enume.destroy();
		recordStore.closeRecordStore();
		
		// The cast keeps the low 8 bits, so "300" becomes 44. An empty or non-numeric text throws
		// NumberFormatException and gives null.
		return new Byte( ( byte ) Integer.valueOf( result ).intValue() );
	}
	
	catch( RecordStoreException e )
	{
		return null;
	}
	catch( NumberFormatException e )
	{
		return null;
	}
}

/**
 * Checks a record store for a string value
 * @param string Name of the variable
 * @return string in the RecordStore or null
 */
private static String checkString( String string )
{
	try
	{
		String result = "";		
		RecordStore recordStore = RecordStore.openRecordStore( string , false );
		RecordEnumeration enume = recordStore.enumerateRecords( null , null , false );
		while( enume.hasNextElement() )
			result = new String( recordStore.getRecord( enume.nextRecordId() ) );
		enume.destroy();
		recordStore.closeRecordStore();
		
		// An existing but empty store returns "", not null.
		return result;
	}
	
	catch( RecordStoreException e )
	{
		return null;
	}
	catch( NumberFormatException e )
	{
		return null;
	}
}

}
