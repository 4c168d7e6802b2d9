/*
 * Holds one view of type T, which attachView stores and detachView sets back to null. Callers must
 * expect null before the first attach and after a detach.
 */
package ru.tallario.plus.client.ui.base;

public abstract class BasePresenter<T extends MvpView> {
    protected T view;

    //region interface
    public void attachView(T mvpView) {
        view = mvpView;
    }

    public void detachView() {
        view = null;
    }
    //endregion

    private static class ViewNotAttachedException extends RuntimeException {

        ViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
