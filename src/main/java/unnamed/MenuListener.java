package unnamed;

// Told when a command of the menu bar is chosen
public interface MenuListener {
    void onClick(ExtCommand command);
}
