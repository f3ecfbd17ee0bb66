package retriever;

import java.util.Vector;

import syntax.Sentence;

/**
*It renames variable to new variable names that never occur before in the program.
*In general, this is designed for internal use only.
*<br>Example: 
*<br>(P ?x ?y (Q ?y (R ?x ?y))) --> (P ?var1 ?var2 (Q ?var2 (R ?var1 ?var2)))
*/

public class VarRenamer {

//record variable names that have been changed
 	static Vector map=new Vector();	
//lead the standard name of variables
 	final static String prefix="?var";	
//record the newest used variable number
 	static int counter=0;		

 	/**Constructor
 	*/
 	public VarRenamer ()
 	{
 		map=new Vector();
 		// Resets the static fields, which affects every user of the class.
 		counter=0;
 	}
 	
 	/**
 	*Clear the recorded variables in map.
 	*/
 	public static void resetMap()
 	{
 		map.clear();
 	}
 	
 	/**
 	*VarRenamer.init()
		init() sets counter = 0 and resets map
 	*/
 	public static void init()
 	{
 		counter=0;
 		resetMap();
 	}
 		
 	/**
 	*Search in the recorded map and return the reassigned variable's name
 	*if the variable has been renamed before, or a new name
 	*if the variable is not found in the map.
 	*In other words, it does the renaming.
 	*Examples:
 	*<br>(P ?x ?y (Q ?y (R ?x ?y))) --> (P ?var1 ?var2 (Q ?var2 (R ?var1 ?var2)))
 	*@param oldname old name of the variable
 	*@return new name of the variable
 	*/
 	public static String get(String oldname)
 	{
 		for(int i=0;i<map.size();i++)
 		{
 			String temp=(String)map.elementAt(i);
 			if(temp.substring(0,temp.indexOf(' ')).equals(oldname))
 				return temp.substring(temp.indexOf(' ')+1,temp.length());
 		}
 		// The counter is pre-incremented, so the first name is ?var1. resetMap never resets it, so
 		// names keep rising across calls.
 		String newname=prefix.concat(String.valueOf(++counter));
 		map.add(oldname+' '+newname);
 		return newname;
 	}
	
	public static void rename(Sentence sen) {
		// Only the map is cleared. A name seen in an earlier sentence gets a fresh number: ?x
		// becomes ?var1 in (P ?x ?y), and ?var3 in the next sentence.
		resetMap();
		sen.renameVar();
	}
}
