package spg.wallpaper.fifa.football.players.constant;

public class Constatnt$FileName {

    /**
     * File name for the "our apps" list, not a web address like Constatnt$Url.OUR_APPS.
     */
    public static final String OUR_APPS = "our_apps.txt";
    final Constatnt constant;

    public Constatnt$FileName(Constatnt constant) {
        this.constant = constant;
    }
}
