/*
 * Implements a multi-tap text editor on a canvas. Digit keys cycle through characters taken from
 * KeyMapper, and the text lives in one string in which any char at or below chr_FORMAT is an
 * inline style marker. Key presses and commands change text and currentCursorPosition. Each full
 * paint then lays out the whole string again word by word, wraps lines, records line starts in
 * lineStartedAt and, as a side effect, the cursor's screen position and style. A background thread
 * blinks the cursor every half second and ends a pending multi-tap after 1.5 seconds without a
 * key. The nested CommandList menu applies styles, saves the text, or leaves the editor.
 */
package VelveTo;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The UI thread (paint, keys, commands) and the blink thread share the flags and key state below
 * without locking.
 */
public class BengaliSMSEditor extends Canvas implements Runnable, CommandListener {

    /**
     * Bold and italic occupy the two low bits and are combined with OR, so bold-italic is 3.
     */
    public  static   final   int   md_NORMAL  =  0;
    public  static   final   int   md_BOLD    =  1;
    public  static   final   int   md_ITALIC  =  2;

    /**
     * Colours occupy bits 2 and 3 (values 4, 8, 12), which insertMode isolates with the mask 12.
     */
    public  static   final   int   clr_RED    =  4;
    public  static   final   int   clr_GREEN  =  8;
    public  static   final   int   clr_BLUE   =  12;
    public  static   final   int   clr_BLACK  =  0;

    /**
     * The largest style value a marker can hold is 3|12 = 15, so every marker falls at or below
     * this limit.
     */
    public  static   final   int   chr_FORMAT =  16;

    /**
     * Vertical pixel step per line, also used by initializer to compute scrolling.
     */
    public  static   final   int   LINE_GAP   =  15;
    public  static   final   int   MAXCHAR    =  160;

    public  static   final   int   MAXFORMAT  =  20;

    /**
     * Layout pen during a full paint; currentY is negative when the view is scrolled up.
     */
    private  int    currentX;
    private  int    currentY;
    private  int    width;
    private  int    height;
    private  int    numberOfVisibleLines;
    /**
     * mode is the style in effect at the cursor, captured by drawWord and compared in insertMode;
     * tmode is the style while drawing, changed at each marker and carried across words.
     */
    private  int    mode;
    private  int    tmode;

    /**
     * Read position in text during layout, advanced by getWord.
     */
    private  int    currentTextPos;
    private  int    startPos                 = 0;
    public   String text                     = "";

    /**
     * totalLine is the index of the last laid-out line, and lineStartedAt[n] is the text offset
     * where line n begins.
     */
    private  int    totalLine;
    private  int    currentLine;
    private  int lineStartedAt[];
    /**
     * Text offset of the first char of the word being drawn, so offsets inside drawWord are
     * previousTextPosition + i.
     */
    private  int previousTextPosition;

    private BFontSet fontSet;
    private  Thread  thread;
    public   boolean isRunning;
    public   boolean isCursorMode;
    /**
     * isTextMode requests a full redraw; isCursorMode lets paint redraw only the cursor line.
     */
    public   boolean isTextMode;
    public   boolean isCursorVisible;
    public   boolean isEditable               = true;

    /**
     * Insertion point as a text offset; the cursor is drawn just after the char at
     * currentCursorPosition - 1.
     */
    private  int    currentCursorPosition;
    private  int    cursorX;
    private  int    cursorY;

    int             backcolor;
    /**
     * startTime is the time of the last digit press, and prevKey is that key, or 0 once the
     * multi-tap is committed. numberOfKeyRepeat indexes the key's character cycle, and
     * isRepeatMode holds while the last tapped char can still be replaced.
     */
    private  long   startTime;
    private  int    prevKey;
    private  int    numberOfKeyRepeat;
    private  boolean isRepeatMode;
    private  Font   font;

    int sagor = 0;

    private  Command       cmdBack;
    private  Command       cmdOption;

    CustomizableList previous;
    CommandList       commandList;

    public BengaliSMSEditor ( CustomizableList _previous ) {
        previous     = _previous;
        lineStartedAt= new int[100];
        commandList  = new CommandList(this, this);

        currentX  = 0;
        currentY  = 0;

        width     = getWidth();
        height    = getHeight();

        fontSet        = new BFontSet (  );
        currentTextPos = 0;
        text           = "";
        mode           = md_NORMAL;
        totalLine      = 0;
        currentLine    = 0;

        currentCursorPosition = 0;

        startTime  = 0;
        prevKey    = 0;

        isRepeatMode = false;

        font         = Font.getDefaultFont();

        // initializer further down sets isTextMode, so the first paint is a full layout.
        start();

        addCommand( cmdBack   = new Command("<C",Command.SCREEN,1) );
        addCommand( cmdOption = new Command("Option",Command.SCREEN,3) );

        setCommandListener( this );

        initializer();
        setTitle("    Bangla SMS   ");
    }

    /**
     * Each call creates and starts a new blink thread, and only while editing is enabled.
     */
    public void start() {
        if ( isEditable ) {
            isRunning   = true;
            thread      = new Thread (this);
            thread.start();
        }
    }

    /**
     * The loop in run sees the cleared flag after its current sleep and exits.
     */
    public void stop() {
        isRunning = false;
        thread    = null;
    }

    /**
     * Every 500 ms the cursor visibility toggles and a cursor-only repaint is requested unless a
     * full redraw is pending.
     */
    public void run() {
        try {
            while ( isRunning ) {
                Thread.sleep(500);
                isCursorMode = true;

                isCursorVisible = !isCursorVisible;
                // After 1.5 s without a digit, the pending char is committed. Clearing prevKey
                // makes the next press of the same key start a new char, and the full repaint
                // removes the highlight and the candidate strip.
                if ( (isRepeatMode) && System.currentTimeMillis() - startTime > 1500) {
                    System.gc();
                    prevKey    = 0;
                    isRepeatMode = false;
                    isCursorMode = false;
                    isTextMode   = true;
                    repaint();
                }

                if (!isTextMode) repaint();
            }
        } catch ( Exception e ) {

        }
    }

    /**
     * Sums glyph widths from the font set, skipping markers, which take no space.
     */
    private  int    getTextLength ( String string ) {
        int    i    = 0;
        int    len  = 0;

        while ( i < string.length() ) {
            if ( string.charAt(i) <= chr_FORMAT ) {
                // format characters take no space
            }
            else {
                len += fontSet.getLetterWidth(string.charAt(i));
            }
            i++;
        }

        return len;
    }

    /**
     * Counts chars from currentTextPos up to and including the first space, 'w', 'x' or CARRIAGE.
     * For example, "ab cd" at 0 gives 3 ("ab "). It returns 0 only at the end of the text.
     */
    private int getWordLength () {
        int i = 0;

        while ( currentTextPos + i < text.length () ) {
            if ( text.charAt(currentTextPos+i) == ' ') {
                i++;
                break;
            }
            else if ( text.charAt(currentTextPos+i) == 'w') {
                i++;
                break;
            }
            else if ( text.charAt(currentTextPos+i) == 'x') {
                i++;
                break;
            }
            else if ( text.charAt(currentTextPos+i) == KeyMapper.CARRIAGE) {
                i++;
                break;
            }

            i++;
        }

        return i;
    }

    /**
     * Returns the next word and advances currentTextPos, or null at the end of the text, which
     * ends the paint loop.
     */
    private String getWord() {
        int l = getWordLength();
        if (l == 0) return null;

        String str = text.substring(currentTextPos, currentTextPos + l);

        previousTextPosition = currentTextPos;

        currentTextPos += l;

        return str;
    }

    /**
     * offset is the text offset at which the new line begins.
     */
    private void newLine(int offset) {
        currentX = 1;
        currentY += LINE_GAP;

        totalLine ++;
        lineStartedAt[totalLine] = offset;
    }

    public void initializer () {
        // Scrolls so the cursor's line plus three more lines fit. For example, with currentLine
        // 20, 23*15 = 345; on a 300-pixel screen currentY becomes -45. currentLine comes from the
        // previous paint.
        int tmpHeight = ( currentLine + 3 )*LINE_GAP;
        if ( tmpHeight > getHeight() ) {
            currentY = -(tmpHeight - getHeight());
        } else {
            currentY = 0;
        }

        currentTextPos = 0;
        currentX = 1;

        totalLine      = 0;
        lineStartedAt[0] = 0;

        isCursorMode   = false;
        isTextMode     = true;
    }

    /**
     * A word wider than the usable width (screen minus 8) is split. Otherwise the word wraps to a
     * new line if it does not fit and is drawn glyph by glyph.
     */
    private void drawWord(Graphics g, String str) {
        int i, j;
        int t = getTextLength(str);
        int padX = getWidth() - 8;

        if ( t > padX ) {
            int endX = currentX;
            j = 0;
            boolean isBold = false;
            // j advances until the measured width, starting from currentX, reaches padX - 16, so
            // the prefix drawn next fits in the ordinary branch.
            while ( endX < padX - 16 ) {
                // Once a marker with the bold bit set has passed, each further step adds one pixel
                // to currentX.
                if ( isBold == true ) currentX ++;

               if ( str.charAt(j) > chr_FORMAT ) {
                 endX += fontSet.getLetterWidth(str.charAt(j));
               }
               else {
                   if ( (tmode & 1) == 1 ) {
                     isBold = true;
                   }
               }

               j++;
            }

            drawWord( g, str.substring( 0, j ) );

            // A split that does not land on a space gets a hyphen. The rest of the word goes on a
            // new line starting at the split offset.
            if ( str.charAt(j) != ' ' ) {
                g.drawChar('-', currentX+2, currentY, 0);
                newLine(j+previousTextPosition);
                // Moving the word start keeps the offsets of the remaining chars aligned with
                // text.
                previousTextPosition += j;

                drawWord( g, str.substring( j, str.length() ) );
            }
        }
        else {
            if ( (t + currentX ) > padX )
                    newLine(previousTextPosition);

            for ( i = 0; i < str.length(); i++ ) {

                // Markers are not drawn; they only change the style of the chars that follow.
                if ( str.charAt(i) <= chr_FORMAT ) {
                    tmode = str.charAt(i);
                } else {

                    // The char just before the cursor gets a highlight background while its
                    // multi-tap is still pending.
                    if (previousTextPosition+i == currentCursorPosition-1) {
                        if ( isRepeatMode ) {
                            g.setColor(0xeebbff);
                            g.fillRect ( currentX, currentY+1, fontSet.getLetterWidth(str.charAt(i)), LINE_GAP );
                        }
                        g.setColor(0);
                    }

                    // CARRIAGE is not drawn; the next line starts at the following offset.
                    if (str.charAt(i) == KeyMapper.CARRIAGE) {
                        newLine(previousTextPosition + i + 1);
                    } else {
                        fontSet.drawFont( str.charAt(i),g,currentX,currentY,tmode);
                        currentX += fontSet.getLetterWidth(str.charAt(i));
                        // Bold glyphs take one extra pixel, matching BengaliWriter.
                        if ((tmode&1) == 1) currentX++;
                    }
                }

                // This runs for markers too. It records the pen position, line and style right
                // after the char before the cursor.
                if ( previousTextPosition+i == currentCursorPosition-1) {
                    mode = tmode;
                    cursorX       = currentX-1;
                    cursorY       = currentY;
                    currentLine   = totalLine;
                }
            }
        }
    }

    /**
     * During a multi-tap, draws a strip near the bottom listing the candidate chars of prevKey and
     * highlights the current one.
     */
    public void drawTransparentWindow(Graphics g) {
        if ( isRepeatMode == true ) {
            int mD = 34;

            int saveColor = g.getColor();
            int baseY = getHeight() - mD;

            // The font scale is shrunk for the strip and restored at the end.
            double saveFS    = LineSet.fontSize;

            g.setColor(0xeeeeff);
            g.fillRect ( 1,baseY +LINE_GAP-4,getWidth()-3, LINE_GAP );
            g.setColor(0xbbbbff);
            g.drawRect ( 1,baseY +LINE_GAP-4,getWidth()-3, LINE_GAP );

            baseY += 13;

            int x         = 4;
            int startKeyAt= 0;
            LineSet.fontSize = 0.75;
            int ch, w;

            // Candidates are shown from a multiple of five. For example, with repeat 7 the list
            // starts at 5; at exactly 5 it still starts at 0.
            if ( numberOfKeyRepeat > 5) {
                startKeyAt = (numberOfKeyRepeat / 5) * 5;
            }

            for( int i = startKeyAt; true; i++ ) {
                ch =KeyMapper.getKey(prevKey-KEY_NUM0,i);
                // getKey returning -1 marks the end of this key's cycle.
                if ( ch == -1 ) break;

                if (numberOfKeyRepeat == i )
                    g.setColor( 0xff33ff );
                else
                    g.setColor( 0x333333 );

                if ( ch == KeyMapper.CARRIAGE ) fontSet.drawFont( (char) ch, g, x, baseY, -1);
                else fontSet.drawFont( (char) ch, g, x, baseY, 17);

                x += fontSet.getLetterWidth((char) ch) + 4;
                w = fontSet.getLetterStart((char)ch);

                // A negative letter start w replaces the 4-pixel gap with -w pixels.
                if ( w < 0 ) {
                    x = x-w-4;
                }

            }
            g.setColor( saveColor );
            LineSet.fontSize = saveFS;
        }
    }

    /**
     * Draws either a blink step, only the cursor line in grey or white without clearing the
     * screen, or a full redraw. The full redraw lays out all text, which also refreshes cursorX,
     * cursorY, currentLine and lineStartedAt.
     */
    public void paint(Graphics g) {
        if ( isCursorMode && isTextMode == false ) {
           if ( isCursorVisible )
             g.setColor(0x999999);
           else
             g.setColor(0xffffff);

           g.drawLine( cursorX, cursorY, cursorX, cursorY + 16);
           isCursorMode = false;
        }
        else {
           g.setColor(0xFFFFFF);
           g.fillRect( 0,0, getWidth(), getHeight() );

           initializer();
           String tmp;
           tmode = 0;
           g.setColor( 0 );

           previousTextPosition = 0;

           do {
               tmp = getWord();
               if ( tmp != null ) drawWord( g, tmp );
           } while ( tmp != null );

           drawTransparentWindow( g );

           g.setColor(0x888800);

           g.drawLine( cursorX, cursorY, cursorX, cursorY + 16);
           // Clearing isTextMode lets the blink thread's cursor-only repaints resume.
           isTextMode = false;
           int len = text.length();
           // Title shows page and chars on the page. For example, length 170 gives "2/10" and
           // length 160 gives "2/0".
           setTitle ( "  Bangla SMS   "+ (len/MAXCHAR + 1)+ "/" + ((len % MAXCHAR)) );
        }
    }

    /**
     * Steps back one char and skips a marker just before it. For example, in "a", marker, "b" with
     * cursor 3, the cursor moves to 2, then past the marker to 1.
     */
    private void decrementCurrentPosition() {
        if ( currentCursorPosition > 0 ) {
            currentCursorPosition --;
            if ( currentCursorPosition > 0 )
            if ( text.charAt(currentCursorPosition-1) <= chr_FORMAT ) currentCursorPosition --;
        }
    }

    /**
     * A marker at the cursor is skipped, so the step is two chars in that case.
     */
    private void incrementCurrentPosition() {
        if ( currentCursorPosition < text.length() ) {
            if ( text.charAt(currentCursorPosition) <= chr_FORMAT ) currentCursorPosition ++;
            currentCursorPosition ++;
        }
    }

    /**
     * Lengths come from the last layout; the last line ends at text.length(). Out-of-range lines
     * give -1.
     */
    private int getLineLength ( int lineNo ) {
        int l;
        if ( lineNo <= totalLine && lineNo >= 0 ) {
           if ( lineNo == totalLine ) l = text.length();
           else l = lineStartedAt[lineNo+1];

           return ( l - lineStartedAt[lineNo] );
        }
        return (-1);
    }

    /**
     * Keeps the column offset when moving between lines; a shorter target line puts the cursor on
     * its last char. For example, with diff 4 and a target line of length 3 starting at 0, the
     * cursor goes to 0+3-1 = 2. Math.max keeps an empty line at 0 or above.
     */
    private void upDownCurrentPosition( int d ) {
        int offset = lineStartedAt[currentLine];

        int diff   = currentCursorPosition - offset;

        if ( d == 1 ) {
            if ( currentLine < totalLine ) currentLine++;
        }
        else {
          if ( currentLine > 0 ) currentLine--;
        }

        int u = getLineLength( currentLine );

        if ( u <= diff ) {
            currentCursorPosition = Math.max(0, u+lineStartedAt[currentLine] - 1);
        }
        else {
            currentCursorPosition = (diff+lineStartedAt[currentLine]);
        }
    }

    /**
     * Removes the char before the cursor, whether it is a glyph or a marker.
     */
    private void deleteCurrentCharacter() {
        if ( currentCursorPosition > 0 ) {
          text = text.substring(0, currentCursorPosition-1) +
                 text.substring(currentCursorPosition);
          currentCursorPosition--;
        }
    }

    /**
     * The same key moves to its next candidate and wraps to index 0 when the cycle ends. A
     * different key starts at index 0 and moves the cursor forward one for the char about to be
     * inserted. key - KEY_NUM0 gives the digit 0 to 9.
     */
    private int keySwitch( int key ) {
        int k = 0;
        if ( key == prevKey ) {
           numberOfKeyRepeat++;
           k = KeyMapper.getKey(key - KEY_NUM0,numberOfKeyRepeat);
           if ( k == -1 ) {
             numberOfKeyRepeat = 0;
             k = KeyMapper.getKey(key - KEY_NUM0,numberOfKeyRepeat);
           }
        } else {
          numberOfKeyRepeat = 0;
          k = KeyMapper.getKey(key - KEY_NUM0,numberOfKeyRepeat);
          currentCursorPosition++;
        }
        prevKey = key;
        return k;
    }

    public void keyPressed( int key ) {
        int i;
        int gameActionValue = getGameAction (key);
        String t1 = "";
        String t2 = "";

        if ( isEditable ) {
          // Negative key codes are treated as navigation; each one commits a pending multi-tap by
          // clearing prevKey and isRepeatMode.
          if ( key < 0 ) {
            switch ( gameActionValue ) {
                case Canvas.LEFT:
                        prevKey = 0;
                        isRepeatMode = false;
                        decrementCurrentPosition();
                break;
                case Canvas.RIGHT:
                        prevKey = 0;
                        isRepeatMode = false;
                        incrementCurrentPosition();
                break;
                case Canvas.UP:
                        prevKey = 0;
                        isRepeatMode = false;
                        upDownCurrentPosition(-1);
                break;
                case Canvas.DOWN:
                        prevKey = 0;
                        isRepeatMode = false;
                        upDownCurrentPosition(1);
                break;
                case Canvas.FIRE:
                        Display.getDisplay(MainMenu.base).setCurrent( commandList );
                break;
            }
          }

          // t1 and t2 are taken before keySwitch moves the cursor. For example, with "ab", cursor
          // 2 and a new key, t1 is "ab" and the cursor becomes 3 after insertion. A repeat of the
          // same key then takes t1 = "ab" again, so the new candidate replaces the previous one.
          if ( key >= KEY_NUM0 && key <= KEY_NUM9 )
          {
            t1 = "";

            // A marker at the cursor is stepped over, so the new char goes after it and takes its
            // style.
            if ( currentCursorPosition < text.length() )
             if ( text.charAt(currentCursorPosition)<=chr_FORMAT ) currentCursorPosition++;

            if (isRepeatMode == true && prevKey == key) {
              if ( currentCursorPosition > 1 )
               t1 =  text.substring(0,currentCursorPosition-1);
            }
            else {
              if ( currentCursorPosition >= 1)
                t1 =  text.substring(0,currentCursorPosition);
            }
            t2 = "";

            if ( text.length() > currentCursorPosition )
                t2 = text.substring(currentCursorPosition);

            i = keySwitch (key );
            text = t1 + (char) i + t2;
            // Restarts the 1.5 s commit timeout checked in run.
            startTime = System.currentTimeMillis();
            isRepeatMode = true;
          }

          // With the cursor at offset 0 no char precedes it, so layout never sets the cursor
          // position; it is placed at the origin here.
          if ( currentCursorPosition == 0 ) {
            cursorX       = 0;
            cursorY       = 0;
          }
        }
        else {
          // When editing is off, only up and down move the cursor.
          switch ( gameActionValue ) {
            case Canvas.UP:
                upDownCurrentPosition(-1);
            break;
            case Canvas.DOWN:
                upDownCurrentPosition(1);
            break;
          }
        }
        // initializer sets isTextMode, so the repaint is a full layout.
        initializer();
        repaint();
    }

    /**
     * Merges a style code into the marker next to the cursor. A marker just before the cursor is
     * taken and removed; otherwise a marker at the cursor is taken (ORed with code) and removed.
     */
    public void insertMode( int code, int isFormat ) {

        System.out.println(text);

        String t1 = "";
        int style = 0;

        if (currentCursorPosition >= 1)
            t1 =  text.substring(0,currentCursorPosition);

        String t2 = "";

        if ( text.length() > currentCursorPosition )
             t2 = text.substring(currentCursorPosition);

        if ( t1.length() > 0 && t1.charAt(t1.length()-1) <= chr_FORMAT ) {
              style = t1.charAt(t1.length()-1);
              t1 = t1.substring(0,t1.length()-1);
           } else {
              if ( t2.length() > 0 ) {
                 if ( t2.charAt(0) <= chr_FORMAT ) {
                      style = t2.charAt(0)|code;
                      t2 = t2.substring(1,t2.length());
                 }
              }
           }

        // Colours (isFormat 0) keep the bold and italic bits of the old marker, and bold/italic
        // (isFormat 1) keep its colour bits. For example, marker 1 followed by Red gives 1&3|4 =
        // 5.
        if ( isFormat == 0 ) {
            style = style & 3;
        }
        else {
            style = style & 12;
        }

        style = style | code;

        // No marker is written when the result equals the style already at the cursor. For
        // example, Normal in plain text gives 0, so nothing is inserted.
        if ( style != mode ) {
            text = t1 + (char) style + t2;
        }
        else {
            text = t1 + t2;
        }
        repaint();

        System.out.println(text);
    }

    /**
     * Dispatches on command labels, both the screen commands and labels such as "Bold" or "Edit".
     */
    public void commandAction ( Command c, Displayable d ) {
        if ( c.getLabel().equals("<C") ) {
           prevKey = 0;
           isRepeatMode = false;
           deleteCurrentCharacter ();

           if ( currentCursorPosition == 0 ) {
             cursorX       = 0;
             cursorY       = 0;
           }

           isTextMode = true; repaint();
        }
        else if ( c.getLabel().equals("Option") ) {
           Display.getDisplay(MainMenu.base).setCurrent( commandList );
        }
        else if ( c.getLabel().equals("Bold") ) {
           insertMode( md_BOLD, 1);
        }
        else if ( c.getLabel().equals("Bold-Italic") ) {
           insertMode( md_BOLD+md_ITALIC,1);
        }
        else if ( c.getLabel().equals("Normal") ) {
           insertMode( md_NORMAL,1);
        }
        else if ( c.getLabel().equals("Italic") ) {
           insertMode( md_ITALIC, 1);
        }
        else if ( c.getLabel().equals("Red") ) {
           insertMode( clr_RED, 0);
        }
        else if ( c.getLabel().equals("Blue") ) {
           insertMode( clr_BLUE, 0);
        }
        else if ( c.getLabel().equals("Green") ) {
           insertMode( clr_GREEN, 0);
        }
        else if ( c.getLabel().equals("Black") ) {
           insertMode( clr_BLACK, 0);
        }
        else if ( c.getLabel().equals("Edit") ) {
           // Enables editing, puts the cursor at the end, starts the blink thread and drops the
           // Edit command.
           isEditable = true;
           currentCursorPosition = text.length();
           repaint();
           start();
           removeCommand(c);
        }
        else if ( c.getLabel().equals("Exit") ) {
          previous.setToDisplay(this);
        }
    }

    /**
     * Forces a full redraw whenever the canvas is shown again, for example after the menu.
     */
    public void showNotify() {
      isTextMode = true;
      repaint();
    }

//===================================
    static class CommandList extends CustomizableList {

         BengaliSMSEditor back;
         private final BengaliSMSEditor owner;

         CommandList( BengaliSMSEditor o, BengaliSMSEditor bk ) {
              super(null,2,30,new int [] { 6, 6 },new int[] {0, LINE_GAP});
              owner = o;
              back  = bk;

              setTitle("Select Option");
              initializer("");
         }

         /**
          * Each row holds two strings, the second being an English label; row order fixes the
          * indices handled in execute.
          */
         public void initializer( String str ) {
             String arr[][] = new String[11][2];
             arr[0][0] = "UiLi.";   arr[0][1] = "Send";
             arr[1][0] = "_f[;O  A[";   arr[1][1] = "Save";
             arr[2][0] = "nYiKi %;[";    arr[2][1] = "Bold";
             arr[3][0] = "n`\\inTi %;[";  arr[3][1] = "Italic";
             arr[4][0] = "_iSi[O";  arr[4][1] = "Normal";
             arr[5][0] = "\\i\\"; arr[5][1] = "Red";
             arr[6][0] = "_WlH";arr[6][1] = "Green";
             arr[7][0] = "Tk\\"; arr[7][1] = "Blue";
             arr[8][0] = "Ain\\i";  arr[8][1] = "Black";
             arr[9][0] = "U<";   arr[9][1] = "Editor";
             arr[10][0]= "_mFk"; arr[10][1]= "Menu";

             setItems (
                arr,
                new char[] { 'B', 'E' }
             );
         }

         /**
          * Index 10 returns to the previous screen, 0 opens group messaging with the editor, and 1
          * saves owner.text and shows an alert before returning to the editor. Indices 2 to 8
          * apply a style.
          */
         public void execute() {
             switch ( selectedIndex ) {
                 case 10:
                      owner.previous.setToDisplay(back);
                 break;
                 case 0:
                     // Instance of GroupMessage
                     new GroupMessage (back);
                 break;
                 case 1:
                        SMSStorageManager.addRecords(false, owner.text, "");
                        Alert alert = new Alert("Saved","Your message has been saved.", null, AlertType.INFO );
                        alert.setTimeout(3000);
                        Display.getDisplay(MainMenu.base).setCurrent( alert, back );
                 return;
                 case 2:
                     owner.insertMode( md_BOLD, 1);
                 break;
                 case 3:
                     owner.insertMode( md_ITALIC, 1);
                 break;
                 case 4:
                     owner.insertMode( md_NORMAL, 1);
                 break;
                 case 5:
                     owner.insertMode( clr_RED, 0);
                 break;
                 case 6:
                     owner.insertMode( clr_GREEN, 0);
                 break;
                 case 7:
                     owner.insertMode( clr_BLUE, 0);
                 break;
                 case 8:
                     owner.insertMode( clr_BLACK, 0);
                 break;
                 case 9:
                 break;
                                  
                 default:                   
                     alert = new Alert("Potro Lekhok","Coming Soon...", null, AlertType.CONFIRMATION );
                     alert.setTimeout(5000);
                     Display.getDisplay(MainMenu.base).setCurrent( alert, this );
             }

             // Indices 2 to 9 finish by showing the editor again; index 1 already returned.
             if( selectedIndex > 0 && selectedIndex < 10)Display.getDisplay(MainMenu.base).setCurrent( back );
         }

    }
//===============================
}
