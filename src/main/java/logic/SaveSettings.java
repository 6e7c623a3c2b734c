/*
 * Packs the current game and its settings from GameState's static fields into one byte array and
 * writes it to the record store named GameState.RECORD. It implements Runnable so the save can run
 * on its own thread. Fields are written without tags, so any code reading the record must take
 * them in exactly this order and with these types.
 */
package logic;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class SaveSettings implements Runnable{
	public void run() {
		RecordStore preferencesRS = null;
		
		try {
			// Passing true creates the store if it is absent, so the first save works on a fresh
			// install.
			preferencesRS = RecordStore.openRecordStore(GameState.RECORD, true);  
			
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			DataOutputStream dataOutputStream = new DataOutputStream(byteOutputStream);
	   
			dataOutputStream.writeByte(GameState.BOARD_TYPE);
			dataOutputStream.writeBoolean(GameState.board.getTurn());
			// Writes one byte per board cell, so the record length depends on board.size(); a
			// 9-cell board adds 9 bytes here.
			for(int i = 0; i < GameState.board.size();i++)
				dataOutputStream.writeByte(GameState.board.get(i));
			
			dataOutputStream.writeByte(GameState.X_POINTS);
			dataOutputStream.writeByte(GameState.O_POINTS);
			
			dataOutputStream.writeByte(GameState.CURRENT_TIME);
			dataOutputStream.writeByte(GameState.CURRENT_POINTS);
	   
			
			dataOutputStream.writeByte(GameState.WHO_WON);
			dataOutputStream.writeBoolean(GameState.TOURNAMENT);
			dataOutputStream.writeByte(GameState.BOARD_SIZE);
			dataOutputStream.writeByte(GameState.FINISH_CRITERIA);
			dataOutputStream.writeByte(GameState.GAME_POINTS);
			dataOutputStream.writeByte(GameState.TURN_TIME);
			dataOutputStream.writeBoolean(GameState.COMPUTER_OPONENT);
			dataOutputStream.writeByte(GameState.COMPUTER_LEVEL);
			dataOutputStream.writeByte(GameState.WHO_STARTS);
			dataOutputStream.writeByte(GameState.X_COLOR);
			dataOutputStream.writeByte(GameState.O_COLOR);	
			dataOutputStream.writeByte(GameState.PLAYER_PIECE);
			dataOutputStream.writeByte(GameState.CURRENT_STATE);
			
			dataOutputStream.flush();
			
	   byte[] recordOut = byteOutputStream.toByteArray();

	   int rId = 0;
	   
	   RecordEnumeration records = preferencesRS.enumerateRecords(null, null, false); 
	   // An empty store gets a new record; otherwise the last enumerated record is overwritten, so
	   // each save replaces the old data instead of adding another record.
	   if (records.numRecords()==0)			   
		   preferencesRS.addRecord(recordOut, 0, recordOut.length);
	   else
	   {
		   // Leaves rId at the last id the enumeration returns.
		   while (records.hasNextElement()) 
			   rId = records.nextRecordId(); 
		   preferencesRS.setRecord(rId, recordOut, 0, recordOut.length);
	   }
   dataOutputStream.close();
   byteOutputStream.close();
   
   records.destroy();
   
   recordOut = null;

		} 
		catch(RecordStoreNotFoundException e) {} 
		catch(RecordStoreException e) { e.printStackTrace(); } 
		catch(IOException e) {} 
		finally {
			// Runs after success or any caught exception, so the store is closed either way; close
			// failures are ignored.
			if(preferencesRS != null) {
				try { preferencesRS.closeRecordStore(); } 
				catch(RecordStoreNotOpenException e) {} 
				catch(RecordStoreException e) {}
			}
		}

		}
}
