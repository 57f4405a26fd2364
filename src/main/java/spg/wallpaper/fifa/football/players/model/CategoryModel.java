package spg.wallpaper.fifa.football.players.model;

/**
 * One player of the home list: url is the row's image, path the player's folder of wallpapers.
 */
public class CategoryModel {
    private String name;
    private String url;
    private String path;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
