package unnamed;

// Told when FIRE runs the command of a focused item
public interface ButtonListener {
    void onSelect(ExtCommand command, ItemEvent item);
}
