/*
 * Restores a saved game from the record store named by GameState.RECORD into GameState's static
 * fields, run as a Runnable. It opens the store without creating it, picks one record id and reads
 * that record's bytes with a DataInputStream in a fixed order, which must match the layout the
 * record was written in. I/O and record store errors are caught and ignored, so fields read before
 * the error stay set.
 */
package logic;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class LoadSettings implements Runnable {

    public void run() {
        
        RecordStore settings = null;

        try {
            // Passing false means a missing store throws RecordStoreException, caught below, and
            // GameState is left untouched.
            settings = RecordStore.openRecordStore(GameState.RECORD, false);
            int rId = 0;
            RecordEnumeration re = settings.enumerateRecords(null, null, false);
            if (re.numRecords() == 0) {
                re.destroy();
                settings.closeRecordStore();
                return;
            }
            // Only the id visited last is kept; with no comparator the enumeration order is not
            // fixed, so with several records which one is read is not fixed either.
            while(re.hasNextElement()) {
                rId = re.nextRecordId();
            }
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(settings.getRecord(rId));
            DataInputStream dataInputStream = new DataInputStream(byteInputStream);

            // read the in-game settings
            GameState.BOARD_TYPE = dataInputStream.readByte();
            boolean turn = dataInputStream.readBoolean();
            // The board is created from the stored size first, because its size() decides how many
            // cell bytes the loop below reads.
            GameState.board = new Board(GameState.BOARD_TYPE, turn);
            for (int i = 0; i < GameState.board.size(); i++) {
                GameState.board.board[i] = dataInputStream.readByte();
            }
            GameState.X_POINTS = dataInputStream.readByte();
            GameState.O_POINTS = dataInputStream.readByte();
            GameState.CURRENT_TIME = dataInputStream.readByte();
            GameState.CURRENT_POINTS = dataInputStream.readByte();
            GameState.WHO_WON = dataInputStream.readByte();
            GameState.TOURNAMENT = dataInputStream.readBoolean();
            
            // Settings follow the game data, so any field added to the written layout must be read
            // at the same position here.
            GameState.BOARD_SIZE = dataInputStream.readByte();
            GameState.FINISH_CRITERIA = dataInputStream.readByte();
            GameState.GAME_POINTS = dataInputStream.readByte();
            GameState.TURN_TIME = dataInputStream.readByte();
            
            GameState.COMPUTER_OPONENT = dataInputStream.readBoolean();
            GameState.COMPUTER_LEVEL = dataInputStream.readByte();
            GameState.WHO_STARTS = dataInputStream.readByte();
            GameState.X_COLOR = dataInputStream.readByte();
            GameState.O_COLOR = dataInputStream.readByte();
            GameState.PLAYER_PIECE = dataInputStream.readByte();

            GameState.CURRENT_STATE = dataInputStream.readByte();

            dataInputStream.close();
            byteInputStream.close();
            settings.closeRecordStore();
            re.destroy();

        } catch (IOException e) {
        } catch (RecordStoreException e) {
        }
        
    }
}
