package game;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Loads "key = value" lines from a UTF-8 text resource into a shared table; lookups are static, so
 * one instance must be built before any getString call.
 */
public class Locale {
	private static Hashtable map;
	
	public Locale(){
		this.map = new Hashtable();
		
		InputStream is = null;
		InputStreamReader isr = null;
		try {
			// TODO : change locale
			String locale = "he";
			is = this.getClass().getResourceAsStream("/text/locale_"+locale+".txt");
	        isr = new InputStreamReader(is,"UTF-8");
	        boolean done = false;
			StringBuffer line = new  StringBuffer();
			while (!done) {
				int c = isr.read();
				// End of stream with an empty buffer stops the loop. With text still buffered, the
				// final unterminated line is flushed first, and the next read ends it.
				if (c == -1 && line.length() == 0) {
					done = true;
					continue;
				} 
				if (c == '\n' || c == -1){ 
					String l =line.toString().trim();
					// Skips comment lines, lines under three characters and lines without '='. The
					// value splits at the first '=', so it may itself hold '='. Later duplicates
					// overwrite earlier ones.
					if(!(l.startsWith("#")) && l.length()>2 && l.indexOf('=')!=-1){
						String key = l.substring(0, l.indexOf('=')).trim().toLowerCase();
						String value = l.substring(l.indexOf('=')+1).trim();
						map.put(key,value);}
					line.setLength(0);
					continue;
				}
				line.append((char)c);
			}
		} catch (IOException io){
			io.printStackTrace();
		}  finally {
			try { is.close(); } catch (IOException io) {}
		}
	}

	public static String getString(String key){
		String s= (String) map.get(key.trim().toLowerCase());
		// Unknown keys fall back to the key text itself.
		return s==null ? key : s;
		
	}
	
	private static final int readNextCharFromStreamUTF8(InputStream is)
    throws java.io.IOException {
		int c=-1;
		if (is == null) return c;
		int byteVal;
		int expecting = 0;
		boolean complete=false;
		int composedVal=0;
		
		// Read until we get a complete character or end of the stream.
		while (!complete && (byteVal=is.read())!=-1) {
			// If we are 'expecting' more bytes to construct a character,
			// check here for a valid continuation byte.
			if (expecting>0 && (byteVal&0xC0)==0x80) {
				--expecting;
				// Two-byte example: 0xD7 0x90 gives (0x17<<6)|0x10 = 0x5D0.
				composedVal|=((byteVal&0x3F)<<(6*expecting));
				if (expecting==0) {
					c=composedVal;
					complete=true;
				}
			}
			else {
				expecting=0;
				composedVal=0;
				// Attempt to interpret byteVal as an ASCII character.
				if ((byteVal&0x80)==0) {
					c=byteVal;
					complete=true;
				}
				// If not ASCII, attempt to interpret byteVal as a double-byte UTF8
				else if ((byteVal&0xE0)==0xC0) {
						expecting=1;
						composedVal=(byteVal&0x1F)<<6;
				}
				else if ((byteVal&0xF0)==0xE0) {
					expecting=2;
					composedVal=(byteVal&0x0F)<<12;
				}
				else if ((byteVal&0xF8)==0xF0) {
					expecting=3;
					composedVal=(byteVal&0x07)<<18;
				}
			}
		}
		return c;
	}
	
	
}
