/*
 * Runs one game session on top of a Config engine and a BoardRenderer. update builds both on its
 * first call after enter and only resumes the engine afterwards. reset starts the engine once, and
 * key presses are mapped to engine moves, with left and right also setting shared held flags and
 * starting a repeat timer. leave cancels the timer, stops the engine and releases the renderer.
 * The static best-score and setting fields are the ones GameBootstrap loads and saves and
 * ScoreRecord updates. Keys are ignored until isDone has counted countdown down to 0 and the
 * engine reports ready.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GameState 
{
	public Config engine;
	public BoardRenderer renderer;

	public static boolean running;

	public static byte gameType;
	/**
	 * The mode 0 bests come first, then the mode 1 bests, then mode 2, where bestTime3 keeps the
	 * lowest time.
	 */
	public static int bestScore, bestLines, bestRate, bestRatio, bestLevel;
	public static int bestScore2, bestLines2, bestLevel2;
	public static int bestScore3, bestTime3;
	public static boolean musicOn;
	public static byte speed;
	
	/**
	 * moveTimer is shared between the key-handling thread and the timer's own task, so both sides
	 * check identity before cancelling it.
	 */
	public static Timer moveTimer;
	public static int countdown;

	public final void enter(Object param) 
	{
		this.active = true;
		running = false;
		// With countdown at 2, the second isDone call brings it to 0 and fires onCountdownEnd
		// exactly once, since later calls go negative.
		countdown = 2;
	}

	public final void leave() 
	{
		running = false;
		
		// The timer is cancelled before engine is cleared, because its task calls engine.moveLeft
		// and engine.moveRight.
		if(moveTimer != null)
		{
			moveTimer.cancel();
			moveTimer = null;
		}
		
		if(engine != null) 
		{
			engine.stop();
			engine = null;
		}
		
		if(renderer != null) 
		{
			BoardRenderer.release();
			renderer = null;
		}
	}

	public final void update() 
	{
		// engine doubles as the "session built" flag: null after enter or leave, non-null for the
		// rest of the session.
		if(engine == null) 
		{		
			bluelava.prepareGame();
			engine = new Config();
			renderer = new BoardRenderer();
			renderer.init(bluelava.getBoardX(), bluelava.getBoardY());
		} 
		else 
		{
			engine.resume();
		}
	}

	public final void reset() 
	{
		// The engine is started only when it is not already alive, so repeated reset calls leave a
		// running engine alone.
		if(!engine.isAlive())
		{
			engine.start();
			bluelava.onGameStart();
			running = true;
		}
	}
	
	public final void onPause() 
	{
		if(engine != null && running) 
		{
			engine.pause();
		}
	}
	
	public final void onShow() 
	{
 		// While a game runs and the app is not paused, the pause overlay is pushed; while the app
 		// is paused, the engine is asked to pause through the shared flag.
 		if(running && !bluelava.paused)
		{
			bluelava.pushScreen("paused", null);
			bluelava.updateDisplay();
		}
		
		if(bluelava.paused)
		{
			Config.pauseRequested = true;
		}
	}

	public final void onHide()
	{
		bluelava.updateDisplay();
	}

	public final void render(Graphics g, boolean isScreenBuffer) 
	{
		if(engine == null)
        {
			return;
        }

        renderer.render(g, engine);
        
		// Engine state 0 draws the PAUSED label over the board.
		if(engine.state == 0)
		{
			HudRenderer.fontLabel.drawString(g, Strings.labels[Strings.PAUSED], 2, bluelava.hudY, 0);
		}
    }
	
	public final boolean onKeyPressed(int key) 
	{
		if(bluelava.paused)
		{
			// Returning false while the app is paused leaves the key unconsumed.
			return false;
		}

		if(countdown > 0 || !engine.ready)
        {
			return true; // swallow input until playable
        }
        
		switch(key)
		{
			case 1 :
			case 12 : // Rotate left
			    
					engine.rotateLeft();
					break;
				
			case 2 :
			case 18 : // Soft drop
			    
					engine.softDrop();
					break;

			case 3 :
			case 14 : // Move left
			
					engine.moveLeft();
					// Setting one direction clears the other, so the repeat task never sees both
					// held.
					Config.leftHeld = true;
					Config.rightHeld = false;
					scheduleRepeat();
					break;
				
			case 4 :
			case 16 : // Move right
			    
					engine.moveRight();
					Config.rightHeld = true;
					Config.leftHeld = false;		    
					scheduleRepeat();
					break;
				
			case 5 :
			case 13 :
			case 15 :
			case 17 :
			case 21 : // Rotate right
			    
					engine.rotateRight();
					break;

			case 10 : // Hold block
			
					engine.hold();
					break;
				
			case 11 :
			case 19 :
			case 20 : // Instant drop
			    
					engine.hardDrop();
					break;
                    
            // pause
			case 24 :
					// Key 24 goes through onShow, the same path used when the screen is shown
					// again.
					onShow();
					break;
			default:
		}

		return true;
	}
	
	public final boolean onKeyReleased(int key) 
	{
		// Releasing any key stops engine movement, while only direction keys clear their held
		// flag.
		engine.stopMoving();

        switch(key)
        {
            case 3:
            case 14:
                Config.leftHeld = false;
                break;

            case 4:
            case 16:
                Config.rightHeld = false;
                break;
        }
        
        return true;
	}

	// count down to the start of play
	public final boolean isDone() 
	{
		// The countdown advances by one on each call, and the method always reports done.
		countdown--;
	    if (countdown == 0)
	    {
			bluelava.onCountdownEnd();
	    }
	    return true;
	}

	private void scheduleRepeat() 
	{
		if(moveTimer != null) 
		{
            moveTimer.cancel();
            moveTimer = null;
        }
		
		// The task captures this local timer so it can tell whether moveTimer still refers to its
		// own timer.
		final Timer timer = new Timer();
		moveTimer = timer;
		// The first repeat comes after 200 ms, then one every 50 ms while a direction is held.
		// When neither is held, the task cancels its own timer, unless moveTimer no longer holds
		// it: what replaced or cleared it (under the same lock) cancelled it then.
		moveTimer.schedule(new TimerTask() 
		{
            public final void run() 
            {
                if(Config.leftHeld)
                {
					engine.moveLeft();
                }
                else if(Config.rightHeld)
				{
                	engine.moveRight();
                }
                else 
				{
					synchronized (bluelava.class)
					{
						if(moveTimer == timer)
						{
							moveTimer.cancel();
							moveTimer = null;
						}
					}
				}
            }
        }, 200L, 50L);
	}
}
