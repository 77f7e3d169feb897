/*
 * Keeps a preview list of the next four pieces, fed from a queue of seven piece types that hands
 * out every type once before any repeats, in an order picked from random seeds. initialize must
 * run before paint draws anything or takeNextPiece is called. Each take shifts the list and tops
 * it up from the queue, so the list stays at four. dirty is set whenever the preview or pause
 * state changes and is cleared by paint.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PieceBag
{
    // Hands out each of the seven piece types once, in random order, then refills
    static class PieceQueue
    {
        public final void createPieces()
        {
            pieceTypes[0] = new IPiece();
            pieceTypes[1] = new TetroJ();
            pieceTypes[2] = new TetroL();
            pieceTypes[3] = new TetroO();
            pieceTypes[4] = new SPiece();
            pieceTypes[5] = new TPiece();
            pieceTypes[6] = new ZPiece();
        }

        /**
         * A negative seed is made positive before the modulo picks an index. For example, seed -10
         * with 3 pieces left becomes 10 and picks index 1. The queue refills only when it is
         * empty, so a cycle of seven types finishes before the next begins.
         */
        public final Piece nextFromQueue(int seed)
        {
            int queueSize = pieceQueue.size();
            if(queueSize == 0)
            {
                refillQueue();
                queueSize = pieceQueue.size();
            }

            if(seed < 0) seed = -seed;

            int index = seed % queueSize;
            Piece piece = (Piece)pieceQueue.elementAt(index);
            pieceQueue.removeElementAt(index);
            return piece;
        }

        private static final int TOTAL_TETROS = 7;

        private void refillQueue()
        {
            for(int i = 0; i < TOTAL_TETROS; i++)
                pieceQueue.addElement(pieceTypes[i]);
        }

        private Vector pieceQueue = new Vector(TOTAL_TETROS);

        /**
         * Each refill adds these same seven Piece objects back, so the queue and the preview list
         * hold shared instances.
         */
        public Piece pieceTypes[] = new Piece[TOTAL_TETROS];
    }

    /**
     * empty starts true so paint draws nothing until initialize has filled the preview list.
     */
    public PieceBag() {
        markDirty();
        empty = true;
    }
    private void clearDirty() {
        dirty = false;
    }

    public final void initialize()
    {
        pieceBag.createPieces();
        
        for(int i = 0; i < NEXT_PIECES; i++)
            upcoming.addElement(pieceBag.nextFromQueue(random.nextInt()));

        markDirty();
        empty = false;
    }

    /**
     * clearDirty runs before the early return, so a paused or empty bag still counts as painted.
     */
    public final void paint(Graphics g, int x, int y, int rowHeight) {
        clearDirty();
        if (paused || empty) {
            return;
        }

        for (int i = 0; i < NEXT_PIECES; i++) {
            Piece piece = (Piece) upcoming.elementAt(i);
            piece.drawShadow(g, x + piece.getOffsetX(0), y + piece.getOffsetY(0), 0);
            piece.draw(g, piece.shape, x + piece.getOffsetX(0), y + piece.getOffsetY(0), 0);
            y += rowHeight;
        }
    }

    /**
     * Removes the head of the preview and appends a fresh piece from the queue, so the preview
     * keeps four entries and marks itself for repainting. The removed piece is wrapped in an
     * ActivePiece bound to the given board.
     */
    public final ActivePiece takeNextPiece(Grid board) {
        Piece next = (Piece) upcoming.elementAt(0);
        upcoming.removeElementAt(0);
        upcoming.addElement(pieceBag.nextFromQueue(random.nextInt()));
        markDirty();
        return new ActivePiece(next, board);
    }

    public final void markDirty() {
        dirty = true;
    }

    public final void setPaused(boolean flag)
    {
        paused = flag;
        markDirty();
    }
    private static final int NEXT_PIECES = 4;
    public Random random = new Random();
    public PieceQueue pieceBag = new PieceQueue();
    public Vector upcoming = new Vector(NEXT_PIECES);
    public boolean dirty;
    public boolean paused;
    public boolean empty;

}
