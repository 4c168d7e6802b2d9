/*
 * LOG sends the error to the logger, SHOW_DIALOG hands an ErrorDialog to the DialogService, and
 * LOG_DIALOG does both. resolveWithType and resolveWithTypes only wrap their argument as a set and
 * call resolve.
 */
package ru.tallario.plus.client.utils.resolution;

import java.util.EnumSet;

import ru.syrelio.logging.Logger;
import ru.syrelio.ui.dialog.error.ErrorDialog;
import ru.tallario.plus.client.ui.client.acquiring.DialogService;

/**
 * Logs an error and/or shows its message in an ErrorDialog, as the ResolveTypes say.
 */
public class DialogUIResolution implements Resolution {

    private final DialogService dialogService;
    private final Logger logger;

    public DialogUIResolution(DialogService dialogService, Logger logger) {
        this.dialogService = dialogService;
        this.logger = logger;
    }

    @Override
    public void resolve(Throwable error, EnumSet types) {
        if (types.contains(ResolveType.LOG) || types.contains(ResolveType.LOG_DIALOG)) {
            logger.log(error);
        }
        if (types.contains(ResolveType.SHOW_DIALOG) || types.contains(ResolveType.LOG_DIALOG)) {
            String message = error.getMessage();
            // A null or empty message falls back to the unexpected_error string resource instead
            // of the error's own text.
            dialogService.show(message != null && !message.isEmpty()
                    ? new ErrorDialog(message, null)
                    : new ErrorDialog(null, org.taxi42.client.R.string.unexpected_error));
        }
    }

    public void resolveWithType(Throwable error, ResolveType type) {
        resolve(error, EnumSet.of(type));
    }

    public void resolveWithTypes(Throwable error, EnumSet<ResolveType> types) {
        resolve(error, types);
    }
}
