package lanrolia.bus.maui;

/**
 * A row of the district screens: the district's name, a sub-title and the number of its image.
 */
public class DistrictItem {
	String name;
	String description;
	int image;

	public DistrictItem(String name, String description, int image) {
		this.name = name;
		this.description = description;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getImage() {
		return image;
	}
}
