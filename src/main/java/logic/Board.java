package logic;

public final class Board {
	public byte[] board;
	private boolean turn; // true = next move places 1, false = next move places 2
	
	public Board(int sizeRoot, boolean turn){
		this.board=new byte[sizeRoot*sizeRoot];
		this.turn=turn;
	}
	
	/**
	 * Sized from b, so copy() never reads past either array.
	 */
	public Board(Board b){
		this.board=new byte[b.size()];
		this.copy(b);
	}
	
	public boolean getTurn() {
		return this.turn;	
	}
	
	/**
	 * Assumes b has at least as many cells as this board.
	 */
	public void copy(Board b){
		for(int i=0;i<this.board.length;i++)
			this.board[i]=b.board[i];
		this.turn=b.turn;
	}
	
	/* Set a player */
	private void set(int index,byte value){
		this.board[index]=value;
		// Every move flips the turn, so X and O alternate.
		if(this.turn) this.turn=false;
		else this.turn=true;
	}
	
	public void makeMove(int index){
		if(this.turn)
			set(index,TTTConstants.X);
		else
			set(index,TTTConstants.O);
	}
	
	public byte get(int index){
		// Out-of-range indexes give -1 instead of throwing.
		if(index<0 || index>=this.board.length) return -1;
		return this.board[index];
	}
	
	/**
	 * Get the number of squares on the board (root size squared) */
	 public int size(){ return board.length; }
	
	public String toString(){
		String s ="";
		for(int i=0;i<this.board.length;i++){
			// One number per cell, no separators.
			s+=this.board[i];
		}
		return s;
	}
}
