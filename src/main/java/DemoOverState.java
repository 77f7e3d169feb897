/*
 * Shows the end-of-demo screen with two choices, BUY at selection 0 and RENT at 1, drawn over the
 * shared background image. enter resets the choice to BUY and clears Config.playing. onKeyPressed
 * moves selection within 0..1 and repaints. A select key turns the choice into bluelava.purchase,
 * with 1 for buy and 0 for rent.
 */
import javax.microedition.lcdui.Graphics;

public final class DemoOverState extends GameState {

	public DemoOverState() {
		
	}

	public final void enter(Object arg) {
		active = true;

		selection = 0;

		Config.playing = false;

	}
	
	public final void paintHud (Graphics g, int x, int y) {
		HudRenderer.drawGradient(bluelava.backgroundImage, -1);
	}

	public final void render(Graphics g, boolean isScreenBuffer) {
		final int halfWidth = bluelava.screenWidth() >> 1;

		g.drawImage( bluelava.backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);
		
		HudRenderer.fontLabel.drawString(g,"DEMO OVER!", halfWidth , 50, 1);
		
		HudRenderer.fontLabel.drawString(g,"TO PLAY AGAIN", halfWidth , 70, 1);


		// The current choice is drawn in the highlight font and the other choice in the label
		// font, so each item is drawn once.
		if( selection == 0 ) {
			HudRenderer.fontHighlight.drawString(g,"BUY", halfWidth , 110, 1);
		}
		else {
			HudRenderer.fontLabel.drawString(g,"BUY", halfWidth , 110, 1);
		}

		if( selection == 1 ) {
			HudRenderer.fontHighlight.drawString(g,"RENT", halfWidth , 130, 1);
		}
		else {
			HudRenderer.fontLabel.drawString(g,"RENT", halfWidth , 130, 1);
		}
		
		// softkeys
		HudRenderer.fontLabel.drawString(g,"EXIT", bluelava.rightSoftKeyX, bluelava.softKeyY, 2);
		HudRenderer.fontLabel.drawString(g,"SELECT", bluelava.leftSoftKeyX, bluelava.softKeyY, 0);
		
	}

	public final boolean onKeyPressed(int key) {
		// 1: up, 2: down
		if (key == 1 && selection > 0) {
			selection--;
			bluelava.repaintScreen();
		}

		// The bounds keep selection in 0..1. Pressing down on RENT or up on BUY changes nothing
		// and skips the repaint.
		if (key == 2 && selection < 1) {
			selection++;
			bluelava.repaintScreen();
		}
		
		// 23: exit, 24 or 5: select
		if (key == 23) {
			bluelava.exitGame();

		} else if (key == 24 || key == 5) {

			switch (selection) {
			case 0:
				System.out.println("BUY");
				bluelava.purchase(1);
				break;

			case 1:
				System.out.println("RENT");
				bluelava.purchase(0);
				break;

			default:
				System.out.println("FIX ME!");
				break;
			}
		}

		// Returns true for every key, including ones this screen ignores.
		return true;
	}

	public int selection;

}
