/*
 * Runs a console chat that answers each typed line by keyword. apple prints a centred title, then
 * loops reading lines until input ends. For each line it picks the first keyword found and replies
 * from that keyword's list in turn. A reply ending in a star also gets the words after the
 * keyword, with pronouns swapped. The methods share state through fields: print_center reads the
 * msg its caller set, and readline leaves its result in line for apple.
 */
package eliza;

import java.io.IOException;
import java.util.Arrays;

/* Every member fails at run time with the compiler's report of the broken source. */
public class apple2
{
   public apple2()
   {
   }

   @Override
   public String toString()
   {
      // Supplies the first title line that print_title centres.
      return "THE LISTENER";
   }

   public class MAIN extends apple2
   {
   int numspaces;
   int i;
   String msg;
   String line;

   /**
    * Width used both for centring and as the cap on kept input characters.
    */
   static final int MAXLINELEN = 40;

   /* The last entry holds the replies for a line with no keyword; a reply ending in * ends with the reflected rest of the line. */
   static final String[] keywords =
   {
      "I NEED", "I WANT", "I FEEL", "I THINK", "I CANT", "I DONT", "I AM", "IM",
      "YOU ARE", "YOURE", "ARE YOU", "CAN YOU", "DO YOU", "YOU", "ALWAYS", "NEVER",
      "BECAUSE", "WHY", "SORRY", "MOTHER", "FATHER", "WORK", "SLEEP", "ALONE", "AFRAID", "MY",
      ""
   };
   static final int NUMKEYWORDS = keywords.length;

   static final String[][] responses =
   {
      { "WHAT WOULD CHANGE IF YOU GOT*", "IS IT TRULY A NEED, OR A WISH?", "WHO COULD HELP YOU FIND*" },
      { "WHAT STANDS BETWEEN YOU AND*", "SUPPOSE YOU HAD IT. WHAT THEN?", "WHY DOES IT MATTER SO MUCH?" },
      { "TELL ME MORE ABOUT FEELING*", "WHEN DID YOU FIRST FEEL*", "DO THOSE FEELINGS COME OFTEN?" },
      { "WHAT MAKES YOU SURE THAT*", "YOU SOUND UNSURE. ARE YOU?" },
      { "WHAT STOPS YOU FROM TRYING TO*", "HAVE YOU EVER BEEN ABLE TO*", "PERHAPS YOU COULD, IF YOU CHOSE TO." },
      { "WHAT WOULD HAPPEN IF YOU DID*", "DOES THAT TROUBLE YOU?" },
      { "WHAT HAS MADE YOU*", "SINCE WHEN ARE YOU*", "HOW DOES THAT SHOW IN YOUR DAY?" },
      { "WHAT IS IT LIKE TO BE*", "DO YOU WANT TO STAY*", "WHO ELSE KNOWS THAT?" },
      { "WHAT MAKES YOU SAY I AM*", "WOULD IT PLEASE YOU IF I WERE NOT*", "WE WERE TALKING ABOUT YOU." },
      { "WHY DO YOU SEE ME AS*", "LET US TALK ABOUT YOU INSTEAD." },
      { "WOULD IT MATTER TO YOU IF I WERE*", "WHAT IF I WERE NOT*" },
      { "WHAT IF I COULD*", "IT IS YOU WHO MUST DO THE WORK HERE." },
      { "WHY ASK WHETHER I*", "MY HABITS MATTER LESS THAN YOURS." },
      { "WHAT MAKES YOU THINK I*", "THIS TALK IS ABOUT YOU, NOT ME.", "DOES IT HELP TO SAY I*" },
      { "CAN YOU RECALL A TIME IT WAS NOT SO?", "EVERY SINGLE TIME?" },
      { "NOT EVEN ONCE?", "WHAT WOULD IT TAKE FOR IT TO HAPPEN?" },
      { "IS THAT THE WHOLE REASON?", "WHAT ELSE MIGHT EXPLAIN IT?" },
      { "WHAT ANSWER WOULD SATISFY YOU?", "WHAT DO YOU SUPPOSE?", "IS THE ANSWER WHAT YOU NEED?" },
      { "THERE IS NO NEED TO APOLOGISE.", "WHO ARE YOU REALLY SORRY FOR?" },
      { "TELL ME ABOUT HER.", "HOW DO YOU GET ON WITH HER?" },
      { "WHAT IS HE LIKE?", "DOES HE KNOW HOW YOU FEEL?" },
      { "WHAT PART OF YOUR WORK WEIGHS ON YOU?", "DO YOU CHOOSE THE WORK YOU DO?" },
      { "HOW HAVE YOU BEEN SLEEPING LATELY?", "WHAT KEEPS YOU AWAKE?" },
      { "WHO DO YOU WISH WERE WITH YOU?", "HOW OFTEN DO YOU FEEL ALONE?" },
      { "WHAT FRIGHTENS YOU MOST ABOUT IT?", "HAS THAT FEAR BEEN WITH YOU LONG?" },
      { "YOU SAY YOUR*", "HOW MUCH DOES THAT MEAN TO YOU?" },
      { "GO ON, I AM LISTENING.", "TELL ME A LITTLE MORE.", "HOW DOES THAT MAKE YOU FEEL?", "WHAT COMES TO MIND AS YOU SAY THAT?" }
   };
   /**
    * Reply counts let each rotation wrap; the no-keyword entry has four replies, so its fifth use
    * gives the first again.
    */
   static final int[] ResponsesPerKeyword = Arrays.stream(responses).mapToInt(r -> r.length).toArray();
   /**
    * One rotation counter per keyword, indexed in step with keywords.
    */
   int[] nextresponse = new int[NUMKEYWORDS];

   /* Each pair turns the user's word back on them; a word is swapped by the first pair that holds it. */
   static final String[][] swaps =
   {
      { "I", "YOU" }, { "ME", "YOU" }, { "MY", "YOUR" }, { "AM", "ARE" }, { "MINE", "YOURS" },
      { "MYSELF", "YOURSELF" }, { "IM", "YOURE" }, { "IVE", "YOUVE" }
   };
   static final int NUMSWAPS = swaps.length;

   public MAIN()
   {
   }

   public static void main(String[] ss)
   {
      // MAIN is an inner class, so creating it needs an enclosing apple2 instance.
      new apple2().new MAIN().apple();
   }

   final void print_center()
   {
      // Integer division drops an odd space: a 28-character msg gets (40-28)/2 = 6 spaces, and a
      // msg over 40 characters gives a negative count, so none are printed.
      numspaces = (MAXLINELEN - msg.length()) / 2;
      for (i = 0; i < numspaces; i++)
      {
         System.out.printf(" ");
      }
      System.out.println(msg);
   }

   final void print_title()
   {
      System.out.printf("%n");
      msg = toString();
      print_center();
      msg = "IT ANSWERS IN YOUR OWN WORDS";
      print_center();
      System.out.printf("%n");
      msg = "HELLO. WHAT IS ON YOUR MIND?";
      print_center();
      System.out.printf("%n");
   }

   final void readline(char c)
   {
      System.out.print(c);
      System.out.flush();
      String typed = "";
      int count = 0;
      int ch = -1;
      try
      {
         while ((ch = System.in.read()) != -1 && ch != '\n')
         {
            count++;
            // count includes every character read, even dropped ones, so a line of only dropped
            // characters is not taken for end of input.
            if (typed.length() < MAXLINELEN && ch < 128 && (Character.isLetter(ch) || Character.isWhitespace(ch)))
            {
               // Whitespace, including a carriage return, becomes a space, and letters are
               // upper-cased to match the tables.
               typed += Character.isWhitespace(ch) ? ' ' : Character.toUpperCase((char) ch);
            }
         }
      }
      catch (IOException e)
      {
         // a failed read ends the input, as getchar's EOF does
      }
      // line is null only when input ended before any character of this line; a last line without
      // a newline is still returned.
      line = ch == -1 && count == 0 ? null : typed;
   }

   final int apple()
   {
      print_title();
      for (readline('>'); line != null; readline('>'))
      {
         // Padding and collapsing spaces lets keywords match as whole words: " I AM SAD " holds "
         // I AM ", while IMAGINE does not match IM.
         String said = " " + line.trim().replaceAll(" +", " ") + " ";
         int k = 0;
         int at = -1;
         // The earliest keyword in table order wins; the empty last entry is never searched, so k
         // lands on it with at left at -1.
         while (k < NUMKEYWORDS - 1 && (at = said.indexOf(" " + keywords[k] + " ")) < 0)
         {
            k++;
         }
         String reply = responses[k][nextresponse[k]++ % ResponsesPerKeyword[k]];
         if (reply.endsWith("*"))
         {
            // Skips the keyword and both padding spaces: in " I FEEL SAD " at is 0 and 0+6+2 = 8,
            // leaving "SAD ".
            String rest = said.substring(at + keywords[k].length() + 2);
            reply = reply.substring(0, reply.length() - 1);
            for (String word : rest.split(" "))
            {
               for (int s = 0; s < NUMSWAPS; s++)
               {
                  // Either side of a pair matches, so MY becomes YOUR and YOUR becomes MY.
                  if (word.equals(swaps[s][0]) || word.equals(swaps[s][1]))
                  {
                     word = word.equals(swaps[s][0]) ? swaps[s][1] : swaps[s][0];
                     break;
                  }
               }
               // An empty piece comes only when nothing follows the keyword, leaving just the
               // reply stem.
               reply += word.isEmpty() ? "" : " " + word;
            }
         }
         System.out.println(reply);
      }
      return 0;
   }
   }
}
