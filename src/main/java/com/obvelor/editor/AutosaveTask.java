/*
 * Timer task that serializes the settings' selected project, with the save-trash flag, into a
 * backup file beside the project file, named according to backupMode. A project with no file is
 * skipped, and any exception is passed to the workspace manager's describeError.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.CardType;

import java.io.File;
import java.util.TimerTask;

final class AutosaveTask extends TimerTask
{
	private AutoSaveScheduler project;
	private int backupMode = -1;
	private int backupCounter = 1;

	AutosaveTask(AutoSaveScheduler project, int backupMode)
	{
		super();
		this.project = project;
		this.backupMode = backupMode;
	}

	@Override
	public final void run()
	{
		Project htm = this.project.settings.getSelectedProject();
		File file = null;

		try
		{
			if (htm.getFile() == null)
				return;

			String xml = CardType.serialize(htm, this.project.settings.isSaveTrash());
			File projectFile = htm.getFile();

			String fileName = projectFile.getName();
			int dotIdx = fileName.lastIndexOf(".snc");

			// -1 uses a timestamp, 1 a single backup, otherwise numbered backups rotating up to backupMode
			String ext = "";
			if (this.backupMode == -1)
				ext = String.valueOf(System.currentTimeMillis());
			else if (this.backupMode == 1)
				ext = "backup";
			else
			{
				// Example with backupMode 3 and project Story.snc: runs write Story-backup-01.snc,
				// then -02, then -03, then the counter passes 3 and wraps back to 01.
				if (this.backupCounter > this.backupMode)
					this.backupCounter = 1;
				if (this.backupCounter >= 10)
					ext = "backup-" + String.valueOf(this.backupCounter);
				else
					ext = "backup-0" + this.backupCounter;
				// The counter advances before the write, so a failed write still uses up its
				// number.
				this.backupCounter++;
			}

			fileName = dotIdx >= 0 ? fileName.substring(0, dotIdx) + "-" + ext + "." + "snc" : fileName + "-" + ext;

			file = new File(projectFile.getParent(), fileName);
			com.obvelor.ui.util.FileUtils.writeUtf16File(file, xml);
		}
		catch (Exception e)
		{
			String msg = "Error autosaving the selected project.";
			// file is still null if the failure came before the backup name was built, so the path
			// is added only when known.
			if (file != null)
				msg += " Project File: " + file.toString();
			msg += " Backup Count: " + this.backupMode;
			this.project.settings.getWorkspaceManager().describeError(e, msg);
		}
	}
}
