/*
 * Shows a full-version notice with a two-item BUY/RENT menu. enter puts the cursor on BUY, up and
 * down keys move selected between 0 and 1 and repaint, and render highlights whichever item
 * selected names. Confirming passes 1 for BUY or 0 for RENT to bluelava.purchase, and key 23
 * leaves through goBack.
 */
import javax.microedition.lcdui.Graphics;

public final class BuyRentScreen extends GameState
{
	public int selected;


	public final void enter(Object context)
	{
		super.active = true;
		selected = 0;
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		// Hands the shared background image to the gradient routine; render then draws that same
		// image as its first layer.
		HudRenderer.drawGradient(bluelava.backgroundImage, 0xFFFFFFFF);
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage( bluelava.backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );

		// Half the screen width, found by shifting; every menu line is centred on this x.
		int x = bluelava.screenWidth()>>1;

		HudRenderer.fontLabel.drawString(g, "THIS FEATURE IS ONLY", x, 45, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "AVAILABLE ON THE", x, 65, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "FULL VERSION.", x, 85, Graphics.HCENTER);

		// The key handler keeps selected at 0 or 1, so exactly one of BUY and RENT is drawn in the
		// highlight font.
		if (selected == 0)
		{
			HudRenderer.fontHighlight.drawString(g, "BUY", x, 110, Graphics.HCENTER);
		}
		else
		{
			HudRenderer.fontLabel.drawString(g, "BUY", x, 110, Graphics.HCENTER);
		}

		if (selected == 1)
		{
			HudRenderer.fontHighlight.drawString(g, "RENT", x, 130, Graphics.HCENTER);
		}
		else
		{
			HudRenderer.fontLabel.drawString(g, "RENT", x, 130, Graphics.HCENTER);
		}

		// Alignment 2 = right, 0 = left.
		HudRenderer.fontLabel.drawString(g, "BACK", bluelava.rightSoftKeyX, bluelava.softKeyY, 2);
		HudRenderer.fontLabel.drawString(g, "SELECT", bluelava.leftSoftKeyX, bluelava.softKeyY, 0);
	}

	public final boolean onKeyPressed(int key)
	{
		// Handle menu navigation (1 = up, 2 = down).

		if (key == 1 && selected > 0)
		{
			// Up on BUY (selected 0) fails the guard, so the cursor stops without wrapping and no
			// repaint is requested.
			selected--;
			bluelava.repaintScreen();
		}

		if (key == 2 && selected < 1)
		{
			selected++;
			bluelava.repaintScreen();
		}



		// Handle back.

		if (key == 23)
		{
			bluelava.goBack();
		}
		else

		// Handle selection.

		if (key == 24 || key == 5)
		{
			// Keys 1 and 2 never reach this switch, so moving the cursor and confirming stay
			// separate.
			switch (selected)
			{
				case 0:
				{
					// Buy the license

					System.out.println("BUY");

					bluelava.purchase(1);
					break;
				}

				case 1:
				{
					// Rent the license

					System.out.println("RENT");

					bluelava.purchase(0);
					break;
				}

				default:
				{
					System.out.println("FIX ME!");
				}
			}
		}

		// Reports every key as consumed, including keys this screen ignores.
		return true;
	}
}
