/*
 * Tests drive the program by swapping the standard streams. run feeds typed ASCII text to
 * System.in, captures System.out and calls the program's start. replies keeps only the text
 * written after each '>' prompt. restore puts the original streams back after every test, so later
 * tests and the runner get the console again. The checks cover the centred title, keyword choice,
 * word swapping, reply turn-taking and the line reader's filtering.
 */
package eliza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class apple2Test
{
   /**
    * These are read when the test instance is built, so restore can bring back whatever streams
    * the runner started with.
    */
   private final InputStream stdin = System.in;
   private final PrintStream stdout = System.out;

   @AfterEach
   void restore()
   {
      System.setIn(stdin);
      System.setOut(stdout);
   }

   /* Runs the program as its start does, with the given typed input, and returns all it wrote. */
   private String run(String typed)
   {
      System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.US_ASCII)));
      ByteArrayOutputStream written = new ByteArrayOutputStream();
      System.setOut(new PrintStream(written, true));
      apple2.MAIN.main(new String[0]);
      return written.toString(StandardCharsets.US_ASCII);
   }

   /* The replies only: each is written after the prompt that read its line. */
   private List<String> replies(String typed)
   {
      // Lines that begin with '>' and carry more text are kept, which drops the title and the
      // final bare prompt; for example, ">TELL ME ABOUT HER." yields "TELL ME ABOUT HER.".
      return Arrays.stream(run(typed).split("\n"))
         .filter(l -> l.startsWith(">") && l.length() > 1)
         .map(l -> l.substring(1))
         .collect(Collectors.toList());
   }

   @Test
   void startShowsTheTitleCentredAndEndsWithTheInput()
   {
      String out = run("");
      List<String> title = Arrays.stream(out.split("\n")).filter(l -> !l.isBlank() && !l.startsWith(">"))
         .collect(Collectors.toList());
      assertEquals(3, title.size());
      assertEquals("" + new apple2(), title.get(0).trim());
      for (String l : title)
      {
         String text = l.trim();
         // Each line is padded by half the spare room in 40 columns, using integer division; a
         // 21-character text gets 9 spaces.
         assertEquals(" ".repeat((40 - text.length()) / 2) + text, l);
      }
      // Empty input ends the run right after a prompt, so nothing follows that '>'.
      assertTrue(out.endsWith("\n>"), out);
   }

   @Test
   void conversationAnswersEachLineUntilTheInputEnds()
   {
      // Lower case and punctuation still match the keyword, which gives its second reply. An empty
      // line gets a no-keyword reply, as a line without keywords does.
      String out = run("I AM SAD ABOUT MY JOB\ni am sad about my job!\nthe weather is nice\n\nyou always forget me\n");
      assertTrue(out.endsWith("\n>WHAT HAS MADE YOU SAD ABOUT YOUR JOB\n"
         + ">SINCE WHEN ARE YOU SAD ABOUT YOUR JOB\n"
         + ">GO ON, I AM LISTENING.\n"
         + ">TELL ME A LITTLE MORE.\n"
         + ">WHAT MAKES YOU THINK I ALWAYS FORGET YOU\n>"), out);
   }

   @Test
   void firstKeywordInTableOrderWinsAndOnlyAsWholeWords()
   {
      // "IMAGINE" and "YOURSELF" contain keywords but are not whole words, so that line falls
      // through. Extra spaces still match, and the echoed rest comes out single-spaced.
      assertEquals(List.of("TELL ME ABOUT HER.", "GO ON, I AM LISTENING.", "WHAT HAS MADE YOU TIRED"),
         replies("my mother\nimagine yourself\n  i    am  tired  \n"));
   }

   @Test
   void eachWordIsSwappedOnce()
   {
      assertEquals(List.of("WHAT HAS MADE YOU SURE YOU TOLD I ABOUT YOUR DOG AND YOU"),
         replies("i am sure i told you about my dog and me\n"));
   }

   @Test
   void eachKeywordTakesItsRepliesInTurn()
   {
      // Each keyword has its own counter: I AM cycles through three replies, MY through two.
      assertEquals(List.of("WHAT HAS MADE YOU SAD", "YOU SAY YOUR DOG", "SINCE WHEN ARE YOU SAD",
         "HOW DOES THAT SHOW IN YOUR DAY?", "HOW MUCH DOES THAT MEAN TO YOU?", "WHAT HAS MADE YOU SAD"),
         replies("I AM SAD\nMY DOG\nI AM SAD\nI AM\nMY DOG\nI AM SAD\n"));
   }

   @Test
   void lineWithoutKeywordTakesTheNoKeywordRepliesInTurn()
   {
      // The fifth keywordless line wraps to the first reply.
      assertEquals(List.of("GO ON, I AM LISTENING.", "TELL ME A LITTLE MORE.", "HOW DOES THAT MAKE YOU FEEL?",
         "WHAT COMES TO MIND AS YOU SAY THAT?", "GO ON, I AM LISTENING."),
         replies("?!, 42\n\nthe sky\n...\nyour cat\n"));
   }

   @Test
   void readlineKeepsUpperCasedLettersAndSpacesUpToTheLineLength()
   {
      System.setIn(new ByteArrayInputStream(("i'm fine, 42 thanks!\n" + "x".repeat(45) + " i am\nlast")
         .getBytes(StandardCharsets.US_ASCII)));
      System.setOut(new PrintStream(new ByteArrayOutputStream()));
      // MAIN is an inner class, so it needs an enclosing apple2.
      apple2.MAIN talk = new apple2().new MAIN();
      talk.readline('>');
      // Apostrophe, comma and digits are dropped while spaces stay, so ", 42 " leaves two spaces.
      assertEquals("IM FINE  THANKS", talk.line);
      talk.readline('>');
      assertEquals("X".repeat(40), talk.line);
      talk.readline('>');
      // A last line without a newline is still read; after it, line becomes null.
      assertEquals("LAST", talk.line);
      talk.readline('>');
      assertNull(talk.line);
   }
}
