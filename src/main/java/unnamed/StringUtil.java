package unnamed;

public class StringUtil 
{
	public StringUtil(int capacity, int growthIncrement)
	{
		
	}
	
	public StringUtil() {}
	
	public static String[] split(String text, char delimiter, boolean removeWhiteSpace)
	{
		// Splits on the delimiter and trims each part when removeWhiteSpace is set
		String remainingString = new String(text);
		int delimiterCount = countChar(text,delimiter);
		// Size is the delimiter count plus one. For example, "a, b,,c" gives four parts, one of them
		// empty.
		String[] parts = new String[delimiterCount + 1];
		int partPosition = 0;
		
		if(delimiterCount > 0){
			
			// After each cut, positions are relative to remainingString.
			int delimiterPos = text.indexOf(delimiter);
			while(delimiterPos >= 0){
				parts[partPosition] = remainingString.substring(0, delimiterPos);
				if(removeWhiteSpace) parts[partPosition] = parts[partPosition].trim();
				remainingString = remainingString.substring(delimiterPos+1);
				delimiterPos = remainingString.indexOf(delimiter);
				partPosition++;
			}//end while
			
		}//end if
		parts[partPosition] = removeWhiteSpace ? remainingString.trim() : remainingString;
		
		return parts;
	}//end split()
	
	// Helper method
	public static int countChar(String text, char charToCount){
		int count = 0;
		// Counts every occurrence of the character, and returns 0 if there are none.
		int pos = text.indexOf(charToCount,0); 
		while(pos >= 0){
			count++;
			pos = text.indexOf(charToCount,pos+1);
		}//end while
		return count;
	}//end countChar
	
}//end StringUtil
