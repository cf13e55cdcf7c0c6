package co.ixsara.theanfieldwrap.home;

import co.ixsara.theanfieldwrap.utils.BaseActivity;

/**
 * The home screen.
 */
public class HomeActivity extends BaseActivity {
}
