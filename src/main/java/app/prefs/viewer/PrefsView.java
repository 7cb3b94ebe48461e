package app.prefs.viewer;

/**
 * Interface de gerenciamento de preferências compartilhadas
 */
public interface PrefsView
/*--------------*/
{
}
