package listeners;

/**
 * The answer to a yes/no dialog.
 */
public interface ConfirmListener {
    /**
     * The user accepted the dialog.
     */
    void onConfirm();

    /**
     * The user declined the dialog.
     */
    void onCancel();
}
