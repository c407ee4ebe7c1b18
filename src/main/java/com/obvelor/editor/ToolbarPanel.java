/*
 * Base panel with a header above its content: a PathBar showing the current item's path in the
 * centre and a horizontal button bar on the east. Subclasses fill the bar by calling createButtons
 * with type codes, and it returns the created buttons in matching positions. Page-change events
 * with index 1 show the header only when the newly selected project uses auto numbering. Row
 * events with model 0 set the current card and update the path shown. The remaining lifecycle
 * hooks are empty and may be overridden.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * ให้เรียกงาน swing มาเป็นปุ่มที่มีสัญญาลักษณ์เป็น
 * (เพิ่มข้อมูล , ลบข้อมูล "ทั้งหมด")
 * กับ { ReloadTarget} ไว้ข้างบน
 *
 */
public abstract class ToolbarPanel extends BasePanel {
	/** ReloadTarget */
	private PathBar listView;
	/** ที่ไว้ใส่ปุ่ม swing */
	JPanel buttonBar;
	/** ReloadTarget กับ buttonBar ว่างๆรอใส่ปุ่ม*/
	private JPanel headerPanel;

	public ToolbarPanel(ElementState state) {
		super(state);
		setLayout(new BorderLayout(0, 0));
		headerPanel = new JPanel(new BorderLayout(0, 0));
		// The header and the button bar are non-opaque, so the panel's background shows through
		// behind them.
		headerPanel.setOpaque(false);
		listView = new PathBar(getProject());
		headerPanel.add(listView, BorderLayout.CENTER);
		buttonBar = new JPanel();
		BoxLayout layout = new BoxLayout(buttonBar, BoxLayout.X_AXIS);
		buttonBar.setLayout(layout);
		buttonBar.setOpaque(false);
		headerPanel.add(buttonBar, BorderLayout.EAST);
		add(headerPanel, BorderLayout.NORTH);
	}

	@Override
	public void setEditing(boolean isEditing) {
		// The header and both of its parts are toggled separately, so a later setVisible on
		// headerPanel alone, as in handleEvent, brings back the bar and path only if editing left
		// them visible.
		buttonBar.setVisible(isEditing);
		listView.setVisible(isEditing);
		headerPanel.setVisible(isEditing);
	}

	public void onInit() {
	}

	public final PathBar getListView() {
		return listView;
	}

	/**
	 * สร้างปุ่ม swing ตามรหัสที่ให้มา (20 = ช่องว่าง)
	 */
	public final JButton[] createButtons(int[] buttonTypes) {
		// The result matches the input by index. Codes 1 to 8 each add a 2-pixel strut then an
		// icon button stored in that slot; code 20 adds an 8-pixel gap and leaves null; any other
		// code adds nothing and leaves null. Example: {1, 2, 20, 7} appends Add, Delete, a gap and
		// Sort, returning [add, delete, null, sort]. Buttons go after any already in the bar.
		JButton[] buttons = new JButton[buttonTypes.length];

		for (int i = 0; i < buttonTypes.length; ++i) {
			switch (buttonTypes[i]) {
				case 1: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_ADD"), "Add");
					button.addActionListener(new DelegatingActionListener2(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 2: {

					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_DELETE"), "Delete");
					button.addActionListener(new ActionDelegate(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 3: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_DELETE_ALL"), "Delete All");
					button.addActionListener(new EditActionDelegate(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 4: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_TRASH_ADD"), "Move to Trash");
					button.addActionListener(new ApplyListener(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 5: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_TRASH_ALL"), "Move All to Trash");
					button.addActionListener(new NoOpActionListener(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 6: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_POP"), "Edit in a New Window");
					button.addActionListener(new FindAction(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 7: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_SORT"), "Sort");
					button.addActionListener(new RefreshActionListener(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 8: {
					buttonBar.add(Box.createHorizontalStrut(2));
					MarginIconButton button =
							new MarginIconButton(IconLoader.getIcon("BTN_EDIT"), "Edit");
					button.addActionListener(new DeleteAction(this));
					buttonBar.add(button);
					buttons[i] = button;
					break;
				}
				case 20: {
					buttonBar.add(Box.createHorizontalStrut(8));
					buttons[i] = null;
					break;
				}
			}
		}
		return buttons;
	}

	public void handleEvent(PageChangeEvent e) {
		// Index-1 events switch selectedSheet to the target's selected project and show the header
		// only for auto-numbered projects; every event is then passed on to the path bar.
		if (e.getIndex() == 1) {
			selectedSheet = e.getTarget().getSelectedProject();
			headerPanel.setVisible(selectedSheet.isAutoNumbering());
		}
		listView.handleEvent(e);
	}

	public void onClose() {
	}

	public void onRefresh() {
	}

	public void onSelect() {
	}

	public void onReset() {
	}

	public void handleUpdate(RowEvent e) {
		// Only model-0 row events are handled: the event state's card becomes this panel's card
		// and the path bar shows it, with null as the second argument.
		if (e.getModel() == 0) {
			TreeItem target = e.getItem().getCard();
			card = target;
			listView.showPath(target, null);
		}
	}

	/** Row selection events of the project are handled by handleUpdate. */
	public void onRowSelected(RowEvent e) {
		handleUpdate(e);
	}

	public void onAttach() {
	}

	public void onDetach() {
	}
}
