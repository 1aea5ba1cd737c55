package hello;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.kxml2.io.KXmlParser;
import org.netbeans.microedition.lcdui.SplashScreen;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParserException;

public class NewsAround extends MIDlet implements CommandListener, ItemCommandListener {

    private Command About;
    private Command Start;
    private Command Help;
    private Command Exit;
    private Command Global;
    private Command Back;
    private SplashScreen splashScreen;
    private Form MainForm;
    private ImageItem imageItem;
    private Alert HelpAlert;
    private Alert AboutAlert;
    private Form LanguageForm;
    private ChoiceGroup choiceGroup;
    private StringItem stringItem;
    private WaitScreen waitScreen;
    private Form Result;
    private Form ViewForm;
    private List Headlines1;
    private Form ResultH;
    private List Categories;
    private SimpleCancellableTask task;
    private Font font1;
    private Image image3;
    private Image image2;
    private Image image1;
    private Image image4;
    /**
     * This holds the most recent connection opened by either parse method; each new parse replaces
     * it.
     */
    private javax.microedition.io.StreamConnection sc = null;
    private String titleText;
    private Vector vector_Summary;
    private SAXParserFactory spf;
    private boolean midletPaused = false;
    private String urlsummary;
    private StringItem readMore[];
    private Command select0;
    private Command select1;
    private Command select2;
    private Command select3;
    private Command select4;
    private Command select5;
    private Command select6;
    private Command select7;
    private Command select8;
    private int summaryIndex;
    private int itemNumber;
    private int buttonIndex;
    private int loadKind;
    private String topic;
    private Image descriptionImage;
    private Image head;
    private Image separator;
    /** Shown on Breaking News or Headlines when a load fails. */
    private static final String NEWS_NOT_LOADED = "The news could not be loaded.\n";

    /**
     * Initilizes the application. It is called only once when the MIDlet is started. The method is called before the
     * <code>startMIDlet</code> method.
     */
    private void initialize() {
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {
        switchDisplayable(null, getSplashScreen());
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {
    }

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from
     * <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     *
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then
     * <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Called by a system to indicate that a command has been invoked on a particular displayable.
     *
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, javax.microedition.lcdui.Displayable displayable) {
        if (displayable == Categories) {
            if (command == Back) {
                switchDisplayable(null, getMainForm());
            } else if (command == List.SELECT_COMMAND) {
                CategoriesAction();
            }
        } else if (displayable == Headlines1) {
            if (command == Back) {
                switchDisplayable(null, getCategories());
            } else if (command == List.SELECT_COMMAND) {
                Headlines1Action();
            }
        } else if (displayable == LanguageForm) {
            if (command == Back) {
                switchDisplayable(null, getCategories());
            } else if (command == Global) {
                loadKind = 1;
                switchDisplayable(null, getWaitScreen());
            }
        } else if (displayable == MainForm) {
            if (command == About) {
                // About and Help come back to MainForm once the alert is closed.
                switchDisplayable(getAboutAlert(), getMainForm());
            } else if (command == Exit) {
                exitMIDlet();
            } else if (command == Help) {
                switchDisplayable(getHelpAlert(), getMainForm());
            } else if (command == Start) {
                switchDisplayable(null, getCategories());
            }
        } else if (displayable == Result) {
            // Back resets the counters so the next load starts again at summary index 8 and button
            // 0. Without the reset, summaryIndex and buttonIndex would continue past the nine
            // buttons and the 57-element range on the next load.
            if (command == Back) {
                Result.deleteAll();
                // vector_Summary is replaced by parseDocumentSummary anyway, but emptying it here
                // drops the old values before the form is left.
                vector_Summary.removeAllElements();
                buttonIndex = 0;
                itemNumber = 1;
                summaryIndex = 8;
                switchDisplayable(null, getLanguageForm());
            }
        } else if (displayable == ResultH) {
            if (command == Back) {
                // Clearing ResultH before returning keeps titles from separate category loads from
                // piling up, because the handler always appends.
                ResultH.deleteAll();
                switchDisplayable(null, getHeadlines1());
            }
        } else if (displayable == ViewForm) {
            if (command == Back) {
                // ViewForm is cleared on leaving so that the next Read More shows only one
                // description.
                ViewForm.deleteAll();
                switchDisplayable(null, getResult());
            }
        } else if (displayable == splashScreen) {
            // The splash screen leads to MainForm only when it is dismissed.
            if (command == SplashScreen.DISMISS_COMMAND) {
                switchDisplayable(null, getMainForm());
            }
        } else if (displayable == waitScreen) {
            // When the task fails, the wait screen stays current.
            if (command == WaitScreen.FAILURE_COMMAND) {
                // nothing is done when the task fails
            } else if (command == WaitScreen.SUCCESS_COMMAND) {
                // loadKind records which action opened the wait screen: 1 is the Global summary,
                // and 2 to 10 are the headline categories, whose letter is already stored in topic.
                if (loadKind == 1) {
                    int i = choiceGroup.getSelectedIndex();
                    if (choiceGroup.isSelected(i)) {
                        try {
                            switchDisplayable(null, getResult());
                            // The loop adds nine items. Item k, counting from 0, reads summary
                            // element 8 + 6k, so summaryIndex runs 8, 14, ... 56, and buttonIndex
                            // runs 0 to 8 across the nine readMore buttons. These offsets must
                            // match the fixed indexes in the item commandAction.
                            itemNumber = 1;
                            while (itemNumber <= 9) {
                                String summary = vector_Summary.elementAt(summaryIndex).toString();
                                // Long summaries are cut to their first 80 characters, and "...."
                                // is appended whether or not anything was cut.
                                if (summary.length() > 80) {
                                    summary = summary.substring(0, 80);
                                }
                                Result.append(itemNumber + ". " + summary + "....\n");
                                // Each "Read More" button is a shared StringItem. An Item can
                                // belong to only one Form at a time, which is why Back clears
                                // Result before it can be filled again.
                                Result.append(readMore[buttonIndex]);
                                readMore[buttonIndex].setItemCommandListener(this);
                                Result.append(separator);
                                summaryIndex = summaryIndex + 6;
                                buttonIndex++;
                                itemNumber++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fewer summaries than the loop reads, or none: the form says so.
                            Result.append(NEWS_NOT_LOADED);
                        }
                    }
                } else if (loadKind == 2) {
                    // Every headline category goes through the same parse, done by the task; only
                    // topic, set in Headlines1Action, differs between them.
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 3) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 4) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 5) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 6) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 7) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 8) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 9) {
                    switchDisplayable(null, ResultH);
                } else if (loadKind == 10) {
                    switchDisplayable(null, ResultH);
                }
            }
        }
    }

    /**
     * Called by a system to indicated that a command has been invoked on a particular item.
     *
     * @param command the Command that ws invoked
     * @param item the Item on which the command was invoked
     */
    public void commandAction(Command command, Item item) {
        // Each button maps to the summary element that was shown for it: readMore[k] shows element
        // 8 + 6k. Only select0 goes through getViewForm; the others rely on ViewForm already
        // existing, which constructorMainApp ensures.
        if (command == select0 && item == readMore[0]) {
            switchDisplayable(null, getViewForm());
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(8).toString());
        }
        if (command == select1 && item == readMore[1]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(14).toString());
        }
        if (command == select2 && item == readMore[2]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(20).toString());
        }
        if (command == select3 && item == readMore[3]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(26).toString());
        }
        if (command == select4 && item == readMore[4]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(32).toString());
        }
        if (command == select5 && item == readMore[5]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(38).toString());
        }
        if (command == select6 && item == readMore[6]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(44).toString());
        }
        if (command == select7 && item == readMore[7]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(50).toString());
        }
        if (command == select8 && item == readMore[8]) {
            switchDisplayable(null, ViewForm);
            ViewForm.append(descriptionImage);
            ViewForm.append(vector_Summary.elementAt(56).toString());
        }
    }

    /**
     * Returns an initiliazed instance of splashScreen component.
     *
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setTitle("splashScreen");
            splashScreen.setCommandListener(this);
            splashScreen.setFullScreenMode(true);
            splashScreen.setImage(getImage3());
        }
        return splashScreen;
    }

    /**
     * Returns an initiliazed instance of MainForm component.
     *
     * @return the initialized component instance
     */
    public Form getMainForm() {
        if (MainForm == null) {
            MainForm = new Form("Welcome", new Item[]{getImageItem()});
            MainForm.addCommand(getStart());
            MainForm.addCommand(getAbout());
            MainForm.addCommand(getHelp());
            MainForm.addCommand(getExit());
            MainForm.setCommandListener(this);
        }
        return MainForm;
    }

    /**
     * Returns an initiliazed instance of HelpAlert component.
     *
     * @return the initialized component instance
     */
    public Alert getHelpAlert() {
        if (HelpAlert == null) {
            HelpAlert = new Alert("Help ");
            HelpAlert.setTimeout(Alert.FOREVER);
            HelpAlert.setString("Get the latest, breaking news from the News Around Application.In News Around app you can view: Breaking News and headlines by category including business, technology, entertainment and sport News etc. in other languages including English and Hindi");
        }
        return HelpAlert;
    }

    /**
     * Returns an initiliazed instance of AboutAlert component.
     *
     * @return the initialized component instance
     */
    public Alert getAboutAlert() {
        if (AboutAlert == null) {
            AboutAlert = new Alert("About Application");
            AboutAlert.setTimeout(Alert.FOREVER);
            AboutAlert.setString("Application Name : News Around\nVersion : 1.0\nPowered by : Example Studio");
        }
        return AboutAlert;
    }

    /**
     * Returns an initiliazed instance of Start component.
     *
     * @return the initialized component instance
     */
    public Command getStart() {
        if (Start == null) {
            Start = new Command("Start", Command.OK, 0);
        }
        return Start;
    }

    /**
     * Returns an initiliazed instance of About component.
     *
     * @return the initialized component instance
     */
    public Command getAbout() {
        if (About == null) {
            About = new Command("About", Command.OK, 0);
        }
        return About;
    }

    /**
     * Returns an initiliazed instance of Help component.
     *
     * @return the initialized component instance
     */
    public Command getHelp() {
        if (Help == null) {
            Help = new Command("Help", Command.OK, 0);
        }
        return Help;
    }

    /**
     * Returns an initiliazed instance of Exit component.
     *
     * @return the initialized component instance
     */
    public Command getExit() {
        if (Exit == null) {
            Exit = new Command("Exit", Command.OK, 0);
        }
        return Exit;
    }

    /**
     * Returns an initiliazed instance of Global component.
     *
     * @return the initialized component instance
     */
    public Command getGlobal() {
        if (Global == null) {
            // The long label "Global News" is also given as the short label.
            Global = new Command("Global News", "Global News", Command.OK, 0);
        }
        return Global;
    }

    /**
     * Returns an initiliazed instance of LanguageForm component.
     *
     * @return the initialized component instance
     */
    public Form getLanguageForm() {
        if (LanguageForm == null) {
            LanguageForm = new Form("News ", new Item[]{getStringItem(), getChoiceGroup()});
            LanguageForm.addCommand(getGlobal());
            LanguageForm.addCommand(getBack());
            LanguageForm.setCommandListener(this);
        }
        return LanguageForm;
    }

    /**
     * Returns an initiliazed instance of Result component.
     *
     * @return the initialized component instance
     */
    public Form getResult() {
        if (Result == null) {
            Result = new Form("Breaking News");
            Result.addCommand(getBack());
            Result.setCommandListener(this);
        }
        return Result;
    }

    /**
     * Returns an initiliazed instance of waitScreen component.
     *
     * @return the initialized component instance
     */
    public WaitScreen getWaitScreen() {
        if (waitScreen == null) {
            waitScreen = new WaitScreen(getDisplay());
            waitScreen.setTitle("waitScreen");
            waitScreen.setCommandListener(this);
            waitScreen.setFullScreenMode(true);
            waitScreen.setImage(getImage2());
            waitScreen.setTask(getTask());
        }
        return waitScreen;
    }

    /**
     * Returns an initiliazed instance of task component.
     *
     * @return the initialized component instance
     */
    public SimpleCancellableTask getTask() {
        if (task == null) {
            task = new SimpleCancellableTask();
            task.setExecutable(new Executable() {

                // The wait screen runs this off the event thread, then reports success, and
                // commandAction shows what was fetched on the SUCCESS_COMMAND.
                public void execute() throws Exception {
                    if (loadKind == 1) {
                        // The language code is cut from the choice label, so "(en), English"
                        // gives "en"; labels must keep the two-letter code at index 1 to 2. This
                        // replaces any earlier URL, and parseDocumentSummary reads it as the
                        // address to fetch.
                        String lang = choiceGroup.getString(choiceGroup.getSelectedIndex());
                        urlsummary = "http://www.google.co.in/ig/api?news&hl=" + lang.substring(1, 3);
                        parseDocumentSummary();
                    } else {
                        parseDocument();
                    }
                }
            });
        }
        return task;
    }

    /**
     * Returns an initiliazed instance of Back component.
     *
     * @return the initialized component instance
     */
    public Command getBack() {
        if (Back == null) {
            Back = new Command("Back", Command.BACK, 0);
        }
        return Back;
    }

    /**
     * Returns an initiliazed instance of choiceGroup component.
     *
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceGroup() {
        if (choiceGroup == null) {
            choiceGroup = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup.append("(en), English", null);
            choiceGroup.append("(hi), Hindi", null);
            // Neither language starts out selected.
            choiceGroup.setSelectedFlags(new boolean[]{false, false});
        }
        return choiceGroup;
    }

    /**
     * Returns an initiliazed instance of stringItem component.
     *
     * @return the initialized component instance
     */
    public StringItem getStringItem() {
        if (stringItem == null) {
            stringItem = new StringItem("", "Select Language---");
            stringItem.setFont(getFont1());
        }
        return stringItem;
    }

    /**
     * Returns an initiliazed instance of font1 component.
     *
     * @return the initialized component instance
     */
    public Font getFont1() {
        if (font1 == null) {
            font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        return font1;
    }

    /**
     * Returns an initiliazed instance of ViewForm component.
     *
     * @return the initialized component instance
     */
    public Form getViewForm() {
        if (ViewForm == null) {
            ViewForm = new Form("Description", new Item[]{
                    });
            ViewForm.addCommand(getBack());
            ViewForm.setCommandListener(this);
        }
        return ViewForm;
    }

    /**
     * Returns an initiliazed instance of imageItem component.
     *
     * @return the initialized component instance
     */
    public ImageItem getImageItem() {
        if (imageItem == null) {
            // The alt text is shown when getImage1 returned null.
            imageItem = new ImageItem("", getImage1(), ImageItem.LAYOUT_DEFAULT, "<Missing Image>");
        }
        return imageItem;
    }

    /**
     * Returns an initiliazed instance of image1 component.
     *
     * @return the initialized component instance
     */
    public Image getImage1() {
        // If the resource cannot be read, the stack trace is printed and null is returned. The
        // next call tries the load again, because the field is still null.
        if (image1 == null) {
            try {
                image1 = Image.createImage("/mainform1.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image1;
    }

    /**
     * Returns an initiliazed instance of image2 component.
     *
     * @return the initialized component instance
     */
    public Image getImage2() {
        if (image2 == null) {
            try {
                image2 = Image.createImage("/wait.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image2;
    }

    /**
     * Returns an initiliazed instance of image3 component.
     *
     * @return the initialized component instance
     */
    public Image getImage3() {
        if (image3 == null) {
            try {
                image3 = Image.createImage("/sp1.PNG");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image3;
    }

    /**
     * Returns an initiliazed instance of Headlines1 component.
     *
     * @return the initialized component instance
     */
    public List getHeadlines1() {
        if (Headlines1 == null) {
            Headlines1 = new List("Headlines", Choice.IMPLICIT);
            Headlines1.append("Business News", getImage4());
            Headlines1.append("Entertainment News", getImage4());
            Headlines1.append("Health News", getImage4());
            Headlines1.append("National News", getImage4());
            Headlines1.append("Politics News", getImage4());
            Headlines1.append("Sports News", getImage4());
            Headlines1.append("Tecknology News", getImage4());
            Headlines1.append("Top Stories", getImage4());
            Headlines1.append("World News", getImage4());
            Headlines1.addCommand(getBack());
            Headlines1.setCommandListener(this);
            // All nine rows use the bold large font set below; the font indexes 0 to 8 must follow
            // the order in which the rows are appended.
            Headlines1.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false, false, false});
            Headlines1.setFont(0, getFont1());
            Headlines1.setFont(1, getFont1());
            Headlines1.setFont(2, getFont1());
            Headlines1.setFont(3, getFont1());
            Headlines1.setFont(4, getFont1());
            Headlines1.setFont(5, getFont1());
            Headlines1.setFont(6, getFont1());
            Headlines1.setFont(7, getFont1());
            Headlines1.setFont(8, getFont1());
        }
        return Headlines1;
    }

    /**
     * Performs an action assigned to the selected list element in the Headlines1 component.
     */
    public void Headlines1Action() {
        // Actions are chosen by the label text, so a label changed above must also be changed
        // here, or selecting that row does nothing.
        String __selectedString = getHeadlines1().getString(getHeadlines1().getSelectedIndex());
        if (__selectedString != null) {
            if (__selectedString.equals("Business News")) {
                loadKind = 7;
                topic = "b";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Entertainment News")) {
                loadKind = 8;
                topic = "e";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Health News")) {
                // The loadKind values are not in list order; each one only selects a branch in
                // commandAction, and the feed comes from topic.
                loadKind = 10;
                topic = "m";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("National News")) {
                loadKind = 2;
                topic = "n";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Politics News")) {
                loadKind = 3;
                topic = "p";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Sports News")) {
                loadKind = 4;
                topic = "s";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Tecknology News")) {
                loadKind = 5;
                topic = "t";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("Top Stories")) {
                loadKind = 9;
                topic = "h";
                switchDisplayable(null, getWaitScreen());
            } else if (__selectedString.equals("World News")) {
                loadKind = 6;
                topic = "w";
                switchDisplayable(null, getWaitScreen());
            }
        }
    }

    /**
     * Returns an initiliazed instance of ResultH component.
     *
     * @return the initialized component instance
     */
    public Form getResultH() {
        if (ResultH == null) {
            ResultH = new Form("Headlines");
            ResultH.addCommand(getBack());
            ResultH.setCommandListener(this);
        }
        return ResultH;
    }

    /**
     * Returns an initiliazed instance of Categories component.
     *
     * @return the initialized component instance
     */
    public List getCategories() {
        if (Categories == null) {
            Categories = new List("Categories", Choice.IMPLICIT);
            Categories.append("Global", getImage4());
            Categories.append("Headlines", getImage4());
            Categories.addCommand(getBack());
            Categories.setCommandListener(this);
            Categories.setSelectedFlags(new boolean[]{false, false});
            Categories.setFont(0, getFont1());
            Categories.setFont(1, getFont1());
        }
        return Categories;
    }

    /**
     * Performs an action assigned to the selected list element in the Categories component.
     */
    public void CategoriesAction() {
        // Dispatch is by the label text, matching the two rows appended in getCategories.
        String __selectedString = getCategories().getString(getCategories().getSelectedIndex());
        if (__selectedString != null) {
            if (__selectedString.equals("Global")) {
                switchDisplayable(null, getLanguageForm());
            } else if (__selectedString.equals("Headlines")) {
                switchDisplayable(null, getHeadlines1());
            }
        }
    }

    /**
     * Returns an initiliazed instance of image4 component.
     *
     * @return the initialized component instance
     */
    public Image getImage4() {
        if (image4 == null) {
            try {
                image4 = Image.createImage("/a.jpeg");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image4;
    }

    /**
     * Returns a display instance.
     *
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // Clearing the display and calling destroyApp come first; the end ad is then shown through
        // a new manager with its own config table.
        switchDisplayable(null, null);
        destroyApp(true);
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
//create the VservManager
        (new VservManager(this, configHashTable)).showAtEnd();
    }

    /**
     * Service method to start the MIDlet.
     */
    public void startMainApp() {
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        // This is cleared after either branch, so a later pause has to set it again.
        midletPaused = false;
    }

    /**
     * Called when MIDlet is requested to enter the Paused state.
     */
    public void pauseMainApp() {
        midletPaused = true;
    }

    /**
     * Nothing is released here; each load closes its own connection.
     */
    public void destroyApp(boolean unconditional) {
    }

    /**
     * SAX handler that writes each feed item title straight into the outer ResultH form as a
     * numbered line with a separator image, instead of building a result to return.
     */
    static class xmlHandler extends DefaultHandler {

        private Vector nodes;

        private Stack tagStack;

        public String vector;
        private int count, i;

        private final NewsAround outer;

        /**
         * For representing a node of the DOM tree.
         *
         */
        class Node {

            private String name; // Name of the entity

            private String type; // Type of the entity

            public Node() {
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * The second constructor argument is not stored; all output goes through outer.
         */
        public xmlHandler(NewsAround outer, NewsAround midlet) {
            this.outer = outer;
            nodes = new Vector();
            tagStack = new Stack();
            count = 0;
            i = 1;
        }

        /**
         * Callback method. Called at the start of the document.
         * @throws org.xml.sax.SAXException
         */
        public void startDocument() throws SAXException {
            // The header image goes first in ResultH, before any title, on each parse.
            outer.ResultH.append(outer.head);
        }

        /**
         * Callback method. Called at the start of an element's tag.
         * @param uri
         * @param localName
         * @param qName
         * @param attributes
         * @throws org.xml.sax.SAXException
         */
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Push at the beginning
            tagStack.push(qName);
            outer.titleText = "";
        }

        /**
         * Callback method. Called when character data is available
         * @param ch
         * @param start
         * @param length
         * @throws org.xml.sax.SAXException
         */
        public void characters(char[] ch, int start, int length) throws SAXException {
            // The parser may hand one text over in several pieces (it splits at each entity), so
            // the pieces are gathered in titleText and the title is taken at its end tag.
            // The innermost open tag tells which element the text belongs to; only text
            // directly inside a title element is used.
            String qName = (String) tagStack.peek(); // top of the stack
            if (qName.equals("title")) {
                outer.titleText = outer.titleText + new String(ch, start, length);
            }
        }

        /**
         * Callback method. Called at the end of an element's tag.
         * @param uri
         * @param localName
         * @param qName
         * @throws org.xml.sax.SAXException
         */
        public void endElement(String uri, String localName, String qName) throws SAXException {
            tagStack.pop();
            // Whitespace-only text between tags is dropped, so only real text reaches the title
            // check.
            String chars = outer.titleText.trim();
            if (chars.length() > 0) {
                if (qName.equals("title")) {
                    outer.titleText = chars;
                    // A title ending in "Google News" is the feed's own channel title, not a
                    // story, so it is skipped and does not use up a number.
                    if (outer.titleText.endsWith("Google News")) {
                        outer.titleText = "";
                    } else {
                        // i starts at 1, so stories are listed 1, 2, 3 in feed order.
                        outer.ResultH.append(i + ". " + outer.titleText + "\n");
                        outer.ResultH.append(outer.separator);
                        count++;
                        i++;
                    }
                }
            }
        }

        /**
         * Callback method. Called at the end of the document.
         */
        public void endDocument() throws SAXException {
            // nodes is never filled by this handler, so this loop builds nothing when the document
            // ends.
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < nodes.size(); i++) {
                Node currentnode = (Node) nodes.elementAt(i);
                result.append("Name : " + currentnode.getName() + " Type : " + currentnode.getType() + "\n");
            }
        }
    }

    /**
     * Only spaces are escaped, each as "%20"; for example "a b" becomes "a%20b". Every other
     * character, including reserved ones, is copied as it is.
     */
    public static String urlEncode(String sUrl) {
        StringBuffer urlOK = new StringBuffer();
        char ch;
        for (int i = 0; i < sUrl.length(); i++) {
            ch = sUrl.charAt(i);
            switch (ch) {
                case ' ':
                    urlOK.append("%20");
                    break;
                default:
                    urlOK.append(ch);
                    break;
            }
        }
        return (urlOK.toString());
    }

    private void parseDocument() {
        // topic holds a single letter set in Headlines1Action, for example "b" for Business
        // News. The service returns RSS, whose item titles the handler lists.
        String url = "http://news.google.com/news?ned=in&topic=" + topic + "&output=rss";
        String enc_url = urlEncode(url);
        SAXParserFactory spf = SAXParserFactory.newInstance();
        InputStream is = null;
        try {
            SAXParser sp = spf.newSAXParser();
            sc = (StreamConnection) Connector.open(enc_url);
            is = sc.openInputStream();
            // On a parse failure or a network error, ResultH keeps whatever was appended before
            // the error, possibly only the header image, and then says that the load failed.
            sp.parse(is, new xmlHandler(this, this));
        } catch (SAXException se) {
            ResultH.append(NEWS_NOT_LOADED);
        } catch (ParserConfigurationException pce) {
            ResultH.append(NEWS_NOT_LOADED);
        } catch (IOException ie) {
            ResultH.append(NEWS_NOT_LOADED);
        } finally {
            close(is, sc);
        }
    }

    /**
     * Closes a load's stream, where it was opened, and its connection.
     */
    private static void close(InputStream is, StreamConnection sc) {
        try {
            if (is != null) {
                is.close();
            }
            if (sc != null) {
                sc.close();
            }
        } catch (IOException ie) {
        }
    }

    /**
     * Collects the value of every attribute of every start tag, in document order, into a new
     * vector. The Global screen depends on that order when it reads elements at indexes 8, 14, ...
     * 56.
     */
    private Vector parseDocumentSummary() throws XmlPullParserException {
        vector_Summary = new Vector();
        spf = SAXParserFactory.newInstance();
        InputStream is = null;
        try {
            SAXParser sp = spf.newSAXParser();
            KXmlParser parser = null;
            {
                sc = (StreamConnection) Connector.open(urlsummary);
                is = sc.openInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                parser = new KXmlParser();
                parser.setInput(isr);
                parser.nextTag();
                // The document must have xml_api_reply as its root element, or an
                // XmlPullParserException is thrown and caught below, leaving the vector empty.
                parser.require(parser.START_TAG, null, "xml_api_reply");
                while (parser.next() != parser.END_DOCUMENT) {
                    if (parser.getEventType() == parser.START_TAG) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            vector_Summary.addElement(parser.getAttributeValue(i));
                        }
                        // After a start tag's attributes are read, one more event is consumed
                        // before the loop calls next again, so the event right after each start
                        // tag is never checked for attributes.
                        parser.next();
                    }
                }
            }
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }catch(IndexOutOfBoundsException ex){
            ex.printStackTrace();
        } finally {
            // The reader holds nothing but the stream, so closing the stream releases it too.
            close(is, sc);
        }
        // On any caught error, this returns the values gathered so far, which may be fewer than
        // the caller's loop reads.
        return vector_Summary;
    }

    /**
     * Until VservManager.startMainApp is set, pause requests are ignored, so midletPaused stays
     * false and the next start runs full initialization rather than resume.
     */
    public void pauseApp() {
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();

    }

    /**
     * Prepares the result forms, the "Read More" items with their commands and the shared images.
     */
    public void constructorMainApp() {
        midletPaused = false;
        // These are the same starting values that Back restores: summary index 8 and button 0.
        summaryIndex = 8;
        itemNumber = 0;
        buttonIndex = 0;
        getResultH();
        getViewForm();
        readMore = new StringItem[9];
        readMore[0] = new StringItem("", "Read More", Item.BUTTON);
        readMore[1] = new StringItem("", "Read More", Item.BUTTON);
        readMore[2] = new StringItem("", "Read More", Item.BUTTON);
        readMore[3] = new StringItem("", "Read More", Item.BUTTON);
        readMore[4] = new StringItem("", "Read More", Item.BUTTON);
        readMore[5] = new StringItem("", "Read More", Item.BUTTON);
        readMore[6] = new StringItem("", "Read More", Item.BUTTON);
        readMore[7] = new StringItem("", "Read More", Item.BUTTON);
        readMore[8] = new StringItem("", "Read More", Item.BUTTON);
        select0 = new Command("", Command.OK, 0);
        select1 = new Command("", Command.OK, 0);
        select2 = new Command("", Command.OK, 0);
        select3 = new Command("", Command.OK, 0);
        select4 = new Command("", Command.OK, 0);
        select5 = new Command("", Command.OK, 0);
        select6 = new Command("", Command.OK, 0);
        select7 = new Command("", Command.OK, 0);
        select8 = new Command("", Command.OK, 0);
        readMore[0].setDefaultCommand(select0);
        readMore[1].setDefaultCommand(select1);
        readMore[2].setDefaultCommand(select2);
        readMore[3].setDefaultCommand(select3);
        readMore[4].setDefaultCommand(select4);
        readMore[5].setDefaultCommand(select5);
        readMore[6].setDefaultCommand(select6);
        readMore[7].setDefaultCommand(select7);
        readMore[8].setDefaultCommand(select8);
        // If any of these images fails to load, the ones after it stay null too, because the three
        // loads share one try block.
        try {
            descriptionImage = Image.createImage("/news11.jpg");
            head = Image.createImage("/HEAD.jpg");
            separator = Image.createImage("/saprator.PNG");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    static boolean isStartInstanceRunning = false;
    static Hashtable configHashTable;

    /**
     * Startup runs in two phases: the first call shows the start ad and returns, and a later call,
     * once VservManager.startMainApp is true, runs the real application start.
     */
    protected void startApp() {
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }
        // The platform may call startApp more than once, for example after a pause, while the
        // start ad is still up; this static flag makes sure only one ad manager is ever created
        // for the start phase.
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        // The config table is static and is replaced again in exitMIDlet, so each ad display gets
        // its own freshly filled table.
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
//creating the VservManager instance
        (new VservManager(this, configHashTable)).showAtStart();
    }
}
