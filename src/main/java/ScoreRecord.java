/**
 * Builds the stats of a finished game and, in its constructor, updates the GameScreen bests of the
 * current game type and saves them through bluelava.saveData.
 */
public final class ScoreRecord
{

	public int score;
	public int lines;
	public int level;
	public int rate;
	public int ratio;
	public int time;
	public boolean isRecord;
	
	public ScoreRecord(int s, int l, int lvl, long elapsed) {
		score = s;
		lines = l;
		level = lvl;
		rate = level > 0 ? (int) ((long) score * lines * 100 / 1789110) : 0;
		// With rate 0 the divisor is 1192, so a score of 5000 gives a ratio of 4.
		ratio = score / (1192 + rate / 2);
		// For example, an elapsed value of 65432 stores a time of 654.
		time = (int)(elapsed / 100L);
		isRecord = false; // Will be set properly below

		// Update the best values of the current game type
		switch(GameScreen.gameType) 
		{
			case 0:
		    
				// Using >= means a score equal to the best replaces the stored record.
				if(score >= GameScreen.bestScore) 
				{
					GameScreen.bestScore = score;
					GameScreen.bestLines = lines;
					GameScreen.bestLevel = level;
					GameScreen.bestRate = rate;
					GameScreen.bestRatio = ratio;
					isRecord = true;
				}
				
				break;

			case 1:
		    
				if(score >= GameScreen.bestScore2) 
				{
					GameScreen.bestScore2 = score;
					GameScreen.bestLines2 = lines;
					GameScreen.bestLevel2 = level;
					isRecord = true;
				}
				
				break;

			case 2:
		    
				// Mode 2 keeps the lowest time, and only runs with level <= 0 qualify.
				if(level <= 0 && time <= GameScreen.bestTime3) 
				{
					GameScreen.bestTime3 = time;
					GameScreen.bestScore3 = score;
					isRecord = true;
				}
		}
		
		// Data is saved after every game, record or not.
		bluelava.saveData();
	}
}
