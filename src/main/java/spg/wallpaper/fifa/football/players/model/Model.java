package spg.wallpaper.fifa.football.players.model;

/**
 * One wallpaper: name is the full image's URL, thumb its thumbnail's. favFlag follows the lists'
 * inverted rule (false marks a favourite); newFlag tags the latest released batch.
 */
public class Model {
    private String name;
    private String thumb;
    private boolean favFlag;
    private boolean newFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isfavFlag() {
        return favFlag;
    }

    public void setfavFlag(boolean favFlag) {
        this.favFlag = favFlag;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }
}
