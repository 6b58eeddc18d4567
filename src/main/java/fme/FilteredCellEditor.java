/*
 * Builds a table cell editor from a combo box and, each time a cell starts editing, refills that
 * combo box for the edited row before it is shown. Which refill routine runs is chosen from two
 * strings: the prefix of the owning CTabela's name and the exact name of the JTable being edited.
 * The routines are static members of CBData, one per table, and each receives the combo box and
 * the row index. When no pair matches, the combo box is returned exactly as the superclass
 * prepared it.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * The combo box given to the constructor becomes the editor component, so it must be a
 * SteppedComboBox; otherwise every cast below fails with a ClassCastException as soon as a prefix
 * and a table name match.
 */
class FilteredCellEditor extends DefaultCellEditor {

	/**
	 * Its name selects the group of lookups below. It must be non-null before the first edit,
	 * because getTableCellEditorComponent reads its name without a check.
	 */
	CTabela tabela  = null;
	
    FilteredCellEditor(final JComboBox jc, CTabela tabela) {
		  super(jc);
		  this.tabela = tabela;
   }

    @Override
    public Component getTableCellEditorComponent(final JTable table,
            final Object value, final boolean isSelected, final int row,
            final int column) {
       
        // The superclass loads the current cell value into the combo box and hands back that same
        // combo box, so c is the constructor's SteppedComboBox.
        Component c = super.getTableCellEditorComponent(table, value, isSelected,
                row, column);
        
        // The outer chain tests prefixes with startsWith, so a name such as "Freguesias" followed
        // by any suffix takes this branch. Only the first matching prefix is used. The inner
        // chains compare the JTable name with equals, so a table with no name throws here once a
        // prefix has matched.
        if (this.tabela.name.startsWith("Freguesias")) {
        	if (table.getName().equals("LocalInd")) {
        		CBData.LocalInd._filter_populate_freguesias((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("LocalAgr")) {
        		CBData.LocalAgr._filter_populate_freguesias((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("LocJovem")) {
        		CBData.LocJovem._filter_populate_freguesias((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("RestoAgr")) {
        		CBData.RestoAgr._filter_populate_freguesias((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("GenEsp")) {
        	if (table.getName().equals("QInvAgr")) {
        		CBData.QInvAgr._filter_populate_aplic((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("TipoExp")) {
        	if (table.getName().equals("ProdAgr")) {
        		CBData.ProdAgr._filter_populate_tipologia((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("TipoRega")) {
        	if (table.getName().equals("ProdJAgr")) {
        		CBData.ProdJAgr._filter_populate_tipo_rega((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("Exploracao")) {
        	// The table name "Parcelas" maps to the CBData member ParcelAgr, so this link depends
        	// on the string alone and not on matching names.
        	if (table.getName().equals("Parcelas")) {
        		CBData.ParcelAgr._filter_populate_exploracao((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("PredJovem")) {
        		CBData.PredJovem._filter_populate_exploracao((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("RacaAnim")) {
        	if (table.getName().equals("Animais")) {
        		CBData.Animais._filter_populate_racas((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniJovem")) {
        		CBData.AniJovem._filter_populate_racas((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("EfectRep")) {
        		CBData.EfectRep._filter_populate_racas((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("SectAgro")) {
        	if (table.getName().equals("AniComp")) {
        		CBData.AniComp._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniJComp")) {
        		CBData.AniJComp._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdAgr")) {
        		CBData.ProdAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdJAgr")) {
        		CBData.ProdJAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdJTur")) {
        		CBData.ProdJTur._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasAgr")) {
        		CBData.VendasAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidAgr")) {
        		CBData.SubsidAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosAgr")) {
        		CBData.CustosAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasJAgr")) {
        		CBData.VendasJAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidJAgr")) {
        		CBData.SubsidJAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosJAgr")) {
        		CBData.CustosJAgr._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasGest")) {
        		CBData.VendasGest._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidGest")) {
        		CBData.SubsidGest._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosGest")) {
        		CBData.CustosGest._filter_populate_sectores((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("ActivAgro")) {
        	
        	if (table.getName().equals("Animais")) {
        		CBData.Animais._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniJovem")) {
        		CBData.AniJovem._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniComp")) {
        		CBData.AniComp._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniJComp")) {
        		CBData.AniJComp._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("RestoAgr")) {
        		CBData.RestoAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdAgr")) {
        		CBData.ProdAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdJAgr")) {
        		CBData.ProdJAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("ProdJTur")) {
        		CBData.ProdJTur._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasAgr")) {
        		CBData.VendasAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidAgr")) {
        		CBData.SubsidAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosAgr")) {
        		CBData.CustosAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasJAgr")) {
        		CBData.VendasJAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidJAgr")) {
        		CBData.SubsidJAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosJAgr")) {
        		CBData.CustosJAgr._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("VendasGest")) {
        		CBData.VendasGest._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("SubsidGest")) {
        		CBData.SubsidGest._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("CustosGest")) {
        		CBData.CustosGest._filter_populate_actividades((SteppedComboBox)c,row);
        	}
        }
        else if (this.tabela.name.startsWith("CertQual")) {
        	if (table.getName().equals("AniComp")) {
        		CBData.AniComp._filter_populate_qualidade((SteppedComboBox)c,row);
        	}
        	else if (table.getName().equals("AniJComp")) {
        		CBData.AniJComp._filter_populate_qualidade((SteppedComboBox)c,row);
        	}
        }
        // The refill happens after the superclass has set the selected value. The row index is the
        // one JTable passed in for the edited row.
        return c;
    }
}
