/*
 * Shows a full-screen list whose rows are string arrays, drawing each column either as Bengali
 * glyphs through BengaliWriter or as plain text, as a per-column mode character decides.
 * Subclasses put rows in by calling setItems from initializer, and act on the chosen row in
 * execute, which runs on the FIRE key or the Select command. The constructor works out how many
 * rows fit and how tall each row is. keyPressed moves selectedIndex and selectionPlace. paint then
 * walks the rows in a circle, starting selectionPlace rows above the selection, and draws the
 * selected row expanded and the others as a single line.
 */
package VelveTo;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

//Abstract class to Customize List
public abstract class CustomizableList extends GameCanvas
    implements CommandListener {
	
    /**
     * Rows, each holding one string per component; null until setItems is called.
     */
    private String[][] listItems = null;
    private int numberOfItemComponents;
    private int[] positionX = null;
    private int[] positionY = null;
    /**
     * Per-column draw mode: 'B' draws through BengaliWriter, 'E' draws as a plain string, and any
     * other character leaves that column undrawn.
     */
    private char[] modes = null;
    public int selectedIndex;
    private int itemHeight;
    /**
     * Starts at 16 because the constructor divides by it, then is replaced by the evenly spread
     * row height.
     */
    protected int rowHeight = 16;
    private int top;
    private int numberOfVisibleItem;
    /**
     * How many rows the selection sits below the first drawn row; paint starts drawing at
     * selectedIndex - selectionPlace.
     */
    protected int selectionPlace = 0;
    protected Command cmdSelect;
    /**
     * Shown after the empty-list alert; subclasses also use it for Back.
     */
    protected CustomizableList previous;

    /**
     * Constructor of CustomizableList.
     * 
     * @param numberOfItemComponents
     *            e.g. 3 for SMSList
     * @param itemHeight
     *            e.g. 45 for SMSList as message contains so many lines
     * @param positionX
     *            Array containing the X position of each Graphics Component
     *            e.g. [3]={6,6,6} for SMSList
     * @param positionY
     *            Array containing the Y position of each Graphics Component
     *            e.g. [3]={0,15,30} for SMSList
     */
    public CustomizableList(CustomizableList previous,
            int numberOfItemComponents, int itemHeight, int[] positionX,
            int[] positionY) {
        super(false);
        this.numberOfItemComponents = numberOfItemComponents;
        this.itemHeight = itemHeight;
        this.previous = previous;
        this.positionX = positionX;
        this.positionY = positionY;
        this.selectedIndex = 0;
        cmdSelect = new Command("Select", Command.SCREEN, 2);
        this.addCommand(cmdSelect);
        this.setCommandListener(this);
        // Reserves itemHeight + 5 for the expanded row and fits 16-pixel rows in the rest, e.g.
        // height 220, itemHeight 45 gives 170 / 16 = 10 rows. The screen must leave room for at
        // least one row, or the next division is by zero.
        numberOfVisibleItem = (this.getHeight() - (this.itemHeight + 5))
                / this.rowHeight;
        // Spreads the leftover height evenly over those rows: 170 / 10 = 17 pixels each.
        rowHeight = (this.getHeight() - (this.itemHeight + 5))
                / numberOfVisibleItem;
        // One extra row for the selected row, which is drawn apart in the reserved space.
        numberOfVisibleItem += 1;
    }

    /**
     * Customizable Initialization part of the list.
     */
    public abstract void initializer(String arg);

    /**
     * Customized Execution part on user click.
     */
    public abstract void execute();

    /**
     * Sets the List Items Dynamically to dynamic length
     * 
     * @param listItems
     *            is a String array of String but each element must have
     *            numberOfItemComponents number of String Components. e.g.
     *            [last index][3] for SMSList
     */
    public void setItems(String[][] listItems, char[] modes) {
        this.listItems = listItems;
        this.modes = modes;
        // Only lowers the visible count, so paint's wrapping loop does not draw a row twice, e.g.
        // 10 visible and 3 rows gives 3. A later call with more rows leaves it at 3.
        if (this.listItems != null)
            if (this.numberOfVisibleItem > this.listItems.length)
                this.numberOfVisibleItem = this.listItems.length;
    }

    /**
     * overriding the method for further process
     */
    public void keyPressed(int keyCode) {
        // UP and DOWN read listItems.length, so setItems must have been given a non-null array
        // first.
        switch (this.getGameAction(keyCode)) {
        case GameCanvas.UP:
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
            } else {
                // From the top row, UP wraps to the last row.
                this.selectedIndex = this.listItems.length - 1;
            }
            break;
        case GameCanvas.DOWN:
            if (this.selectedIndex < this.listItems.length - 1) {
                this.selectedIndex++;
            } else {
                this.selectedIndex = 0;
            }
            // DOWN pushes the highlight down the screen until half the visible count (10 / 2 = 5)
            // and then scrolls the list instead; UP never lowers selectionPlace.
            if (this.selectionPlace < this.numberOfVisibleItem / 2) {
                this.selectionPlace++;
            }
            break;
        case GameCanvas.LEFT:
            break;
        case GameCanvas.RIGHT:
            break;
        case GameCanvas.GAME_A:
            break;
        case GameCanvas.GAME_B:
            break;
        case GameCanvas.GAME_C:
            break;
        case GameCanvas.GAME_D:
            break;
        case GameCanvas.FIRE:
            this.execute();// fire
            break;
        }
        // Repaints after every key, including the ignored ones.
        this.repaint();

    }

    /**
     * overridden paint method for drawing the menu
     */
    public void paint(final Graphics g) {
        super.paint(g);
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        int counter = 0;
        int itemY = 1;
        if ((this.listItems != null) && (this.listItems.length != 0)) {
            // Starts selectionPlace rows above the selection and wraps negative values: 5 rows,
            // selectedIndex 1, selectionPlace 3 gives -2, then 3, so rows 3, 4, 0, 1 and so on are
            // drawn.
            counter = this.selectedIndex - this.selectionPlace;
            if (counter < 0)
                counter = this.listItems.length + (counter);
            for (int visibleItem = 0; visibleItem < this.numberOfVisibleItem; visibleItem++) {
                // Each draw method returns the y at which the next row starts.
                if (counter == this.selectedIndex) {
                    itemY = this.selectedDraw(
                            this.listItems[counter], g, itemY);
                } else {
                    itemY = this.unSelectedDraw(
                            this.listItems[counter], g, itemY);
                }
                counter++;
                // After the last row, wraps to row 0 and draws a grey line under the last row to
                // mark where the list ends.
                if (counter >= this.listItems.length) {
                    counter = 0;
                    g.setColor(0x777777);
                    g.drawLine(3, itemY, this.getWidth() - 6,
                            itemY);
                }
            }
        } else {
            // With a null or empty list, shows a 1.5-second alert and then makes previous current.
            System.out.println("Illegel Initialization: Null");
            Alert alt = new Alert("Empty", "No message exists!!", null,
                    AlertType.INFO);
            alt.setTimeout(1500);
            Display.getDisplay(MainMenu.base).setCurrent(alt, previous);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == this.cmdSelect) {
            execute();
        }
    }

    /**
     * @param previousMenu
     *            is the <code> CustomizableList </code> to be Displayed.
     */
    public void setToDisplay(Displayable previousMenu) {
        // Ignores its argument and only makes this canvas current.
        Display.getDisplay(MainMenu.base).setCurrent(this);
    }


    /**
     * Draws a highlight box itemHeight + 8 tall with a line beneath it, then each component at its
     * positionX/positionY offset, 2 pixels below the box top. modes, positionX and positionY must
     * have at least as many entries as the row has components.
     */
    public int selectedDraw(String[] itemComponents, Graphics g, int itemY) {
        g.setColor(0xAAAAEE);
        g.fillRoundRect(2, itemY, this.getWidth() - 4,
                this.itemHeight + 8, 2, 2);
        g.setColor(0x111111);
        g.drawRoundRect(2, itemY, this.getWidth() - 4,
                this.itemHeight + 8, 2, 2);
        g.setColor(0x444444);
        g.drawLine(4, itemY + this.itemHeight + 9,
                this.getWidth() - 4, itemY + this.itemHeight + 9);
        itemY += 2;
        g.setColor(85);
        for (int i = 0; i < itemComponents.length; i++) {
            // 'B' columns go to BengaliWriter with effect 1. 'E' columns use drawString with
            // anchor 0, which MIDP treats as TOP|LEFT.
            if (modes[i] == 'B')
                BengaliWriter.write(g, itemComponents[i], this.positionX[i],
                        itemY + this.positionY[i], 1, this.getWidth() );
            else if (modes[i] == 'E')
                g.drawString(itemComponents[i], this.positionX[i],
                        itemY + this.positionY[i], 0);
        }
        // The next row starts just below the line under the box.
        return itemY + this.itemHeight + 9;
    }
    /**
     * Draws only column 0, in black, with Bengali effect 0, and moves down rowHeight + 4.
     */
    public int unSelectedDraw(String[] itemComponents, Graphics g, int itemY) {
        g.setColor(0);
        if (modes[0] == 'B')
            BengaliWriter.write(g, itemComponents[0], this.positionX[0], itemY + this.positionY[0], 0, this.getWidth() );
        else if (modes[0] == 'E')
            g.drawString(itemComponents[0], this.positionX[0],itemY + this.positionY[0], 0);
        return itemY + this.rowHeight + 4;
    }
    
}
