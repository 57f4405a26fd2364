package spg.wallpaper.fifa.football.players.constant;

public class Constatnt$Url {

    /**
     * Shares its name with Constatnt$FileName.OUR_APPS, but this one is a full store address.
     */
    public static final String OUR_APPS = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    final Constatnt constant;

    public Constatnt$Url(Constatnt constant) {
        this.constant = constant;
    }


}
