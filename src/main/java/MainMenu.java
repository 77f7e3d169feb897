/*
 * Draws the title menu with seven entries and turns key presses into screen changes. paintHud
 * loads the logo images, picks a centered or a right-aligned layout from the free height, and
 * stores menuX, alignment and menuBottom; render places the entries from those fields, so paintHud
 * has to run before render. onKeyPressed keeps selectedItem between 0 and 6, and that value picks
 * both the highlighted entry and the screen a select key opens. While a new game starts, launching
 * switches render to a launch message.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends GameState
{
	public int menuBottom;
	public int selectedItem;
	public int menuX;
	public int alignment;
	public boolean launching;

	public final void enter(Object params)
	{		
		active = true;
		selectedItem = 0;
	}
	
	public final void reset()
	{
		
	}
	
	public final void paintHud(Graphics g, int w, int h)
	{
		Image tetris;
		Image game;
		
		// Both images are reloaded on each call; if either fails to load, the method returns
		// without drawing and the layout fields keep their previous values.
		try {
			tetris = Image.createImage("/tlogo.png");
			game = Image.createImage("/game.png");
		} catch (IOException err) { return; }
		
		// vertical offset of the current game type within game.png
		int typeOffset = 10 * GameScreen.gameType;
		
		// Any gameType other than 1 or 2 keeps the first mode name.
		String gameText = Strings.text[Strings.modeName0];
		if (GameScreen.gameType == 1)
			gameText = Strings.text[Strings.modeName1];
		if (GameScreen.gameType == 2)
			gameText = Strings.text[Strings.modeName2];
	
		HudRenderer.drawGradient(bluelava.backgroundImage, 0xffffffff);
		
		int space;
		
		// Free height is split into three. For example, h = 320 with an 80-pixel logo gives (320 -
		// 10 - 80 - 63) / 3 = 55, so the centered layout is used; h = 160 gives 7 / 3 = 2, which
		// falls to the compact layout.
		if ((space = ((h - 10) // bottom buffer
				- tetris.getHeight() // height of image
				- 63) // menu height
				/ 3) > 2) // this leaves white space at top
		{
			menuX = w / 2;
			alignment = Graphics.HCENTER;
			g.drawImage(tetris,
					1 + (w - tetris.getWidth())/2 + 4,
					space,
					Graphics.TOP | Graphics.LEFT);
			HudRenderer.fontHighlight.drawString(g, gameText,
					menuX,
					space + (tetris.getHeight() * 2) / 3 - 5,
					Graphics.HCENTER);
			menuBottom = h - space;
		}
		else
		{
			menuX = w - 4;
			alignment = 2;
			
			g.drawImage(tetris, 4, 11, Graphics.TOP | Graphics.LEFT);
			
			// need to crop the gametype
			
			g.setClip(12, 4 + (tetris.getHeight() * 2) / 3, game.getWidth(), 10);
			
			// game.png is shifted up by typeOffset so the 10-pixel clip window shows only the
			// strip for the current game type; gameType 2 shifts it up 20 pixels.
			g.drawImage(game,
					12,
					4 + (tetris.getHeight() * 2) / 3 - typeOffset,
					Graphics.TOP | Graphics.LEFT);
			
			menuBottom = h - 4;
		}	
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage(bluelava.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		if (!launching)
		{
			// Each entry advances y by 20 when selected and by 14 otherwise. With one of the first
			// six selected the steps total 90, so EXIT lands at menuBottom - 4; with EXIT selected
			// they total 84.
			int y = menuBottom - 74 - 20;
			
			if (selectedItem == 0)
			{
				if (!bluelava.freeGame)
				  HudRenderer.fontHighlight.drawString(g, "PLAY", menuX, y, alignment);
				else
				  HudRenderer.fontHighlight.drawString(g, "DEMO", menuX, y, alignment);
				y += 20;
			}
			else
			{
				if (!bluelava.freeGame)
				  HudRenderer.fontLabel.drawString(g, "PLAY", menuX, y, alignment);
				else
				  HudRenderer.fontLabel.drawString(g, "DEMO", menuX, y, alignment);
				y += 14;
			}
			
			if (selectedItem == 1)
			{
				HudRenderer.fontHighlight.drawString(g, "GAME MODE", menuX, y, alignment);			
				y += 20;
			}
			else
			{
				HudRenderer.fontLabel.drawString(g, "GAME MODE", menuX, y, alignment);			
				y += 14;
			}
			
			if (selectedItem == 2)
			{
				HudRenderer.fontHighlight.drawString(g, "RECORDS", menuX, y, alignment);
				y += 20;
			}
			else
			{
				HudRenderer.fontLabel.drawString(g, "RECORDS", menuX, y, alignment);
				y += 14;
			}
			
			if (selectedItem == 3)
			{
				HudRenderer.fontHighlight.drawString(g, "HELP", menuX, y, alignment);
				y += 20;
			}
			else
			{
				HudRenderer.fontLabel.drawString(g, "HELP", menuX, y, alignment);
				y += 14;
			}
			
			if (selectedItem == 4)
			{
				HudRenderer.fontHighlight.drawString(g, "OPTIONS", menuX, y, alignment);
				y += 20;
			}
			else
			{
				HudRenderer.fontLabel.drawString(g, "OPTIONS", menuX, y, alignment);
				y += 14;
			}
			if (selectedItem == 5)
			{
				HudRenderer.fontHighlight.drawString(g, "ABOUT", menuX, y, alignment);
				y += 20;				
			}
			else
			{
				HudRenderer.fontLabel.drawString(g, "ABOUT", menuX, y, alignment);
				y += 14;				
			}
			if (selectedItem == 6)
			  HudRenderer.fontHighlight.drawString(g, "EXIT", menuX, y, alignment);
			else
			  HudRenderer.fontLabel.drawString(g, "EXIT", menuX, y, alignment);
		}
		else
		{
			// The message is also drawn into backgroundImage, which every render copies first, so
			// it stays visible on later frames.
			HudRenderer.fontSoftkey.drawString(g, Strings.text[Strings.LAUNCH_MESSAGE], 
			bluelava.screenWidth() / 2, 
			bluelava.screenHeight() - 19, 
			Graphics.HCENTER);
			HudRenderer.fontSoftkey.drawString(bluelava.backgroundImage.getGraphics(), Strings.text[Strings.LAUNCH_MESSAGE],
					bluelava.screenWidth() / 2, 
					bluelava.screenHeight() - 19, 
					Graphics.HCENTER);
			bluelava.updateDisplay();
		}
	}

	public final boolean onKeyPressed(int key)
	{
		// While busy, keys are swallowed rather than acted on.
		if (bluelava.busy)
			return true;
		
		switch(key)
		{
		// Codes 1 and 2 move the selection one step, clamped to 0..6, and repaint only when it
		// changes.
		case 1:
			if (selectedItem > 0)
			{
				selectedItem--;
				bluelava.repaintScreen();
			}
			break;
		case 2:
			if (selectedItem < 6)
			{
				selectedItem++;
				bluelava.repaintScreen();
			}
			break;
		case 5:
		case 22:
		{
			switch(selectedItem)
			{
			// launching is raised so the repaint shows the launch message, then cleared after
			// changeState returns so the list is drawn again later.
			case 0:
				// new game
				launching = true;
				bluelava.repaintScreen();
				bluelava.changeState("tetris", null);
				launching = false;
				break;
			case 1:
				// to game mode select
				bluelava.prepareSettings();
				bluelava.pushScreen("gameselect", null);
				break;
			// A free game gets the unavailable screen in place of the records.
			case 2:
				// high scores
				if (bluelava.freeGame)
					bluelava.pushScreen("unavail", null);
				else
					bluelava.pushScreen("records", null);
				break;
			case 3:
				// help
				bluelava.pushScreen("help", null);
				break;
			case 4:
				// option
				bluelava.prepareSettings();
				bluelava.pushScreen("options", null);
				break;
			case 5:
				// about
				bluelava.pushScreen("about", null);
				break;
			case 6:
				// exit
				bluelava.pushScreen("exitconfirm", null);
				break;
			}			
			break;
		}			
		} // end of switch for cases
		
		return true;
	}
}
