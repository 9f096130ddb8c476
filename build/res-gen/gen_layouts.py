#!/usr/bin/env python3
"""Writes res/layout/*.xml and res/values/ids.xml from layouts.json (+ overrides.py)."""
import json, os, re, sys
D = '/tmp/res-gen'
os.makedirs(D, exist_ok=True)
sys.path.insert(0, D)
from overrides import OVERRIDES, EXTRA_LAYOUTS, STUBS
TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))

RES = TOP + '/src/main/res'
SRC = TOP + '/src/main/java/'
data = json.load(open(os.path.join(D, 'layouts.json')))
L, F = data['layouts'], data['facts']
for name, e in EXTRA_LAYOUTS.items():
    L.setdefault(name, e)
for name, ov in OVERRIDES.items():
    e = L.setdefault(name, dict(root=None, rootid=None, children=[], includes=[], binding=None))
    if 'root' in ov: e['root'] = ov['root']
    ch = dict(map(tuple, e['children']))
    for k, v in ov.get('children', {}).items():
        if v is None: ch.pop(k, None)
        else: ch[k] = v
    e['children'] = sorted(ch.items())
    if 'includes' in ov: e['includes'] = ov['includes']
    if 'rootid' in ov: e['rootid'] = ov['rootid']
    if 'parents' in ov: e['parents'] = {**(e.get('parents') or {}), **ov['parents']}
    if 'attrs' in ov: e['attrs'] = ov['attrs']

ABSTRACT = {'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.AbsListView': 'android.widget.ListView',
            'android.widget.AdapterView': 'android.widget.ListView', 'android.widget.CompoundButton': 'android.widget.CheckBox',
            'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.AbsoluteLayout': 'android.widget.FrameLayout',
            'android.widget.Checkable': 'android.widget.CheckBox'}
SIMPLE_PKGS = ('android.widget.', 'android.webkit.')
SIMPLE_VIEW = {'android.view.View', 'android.view.ViewStub', 'android.view.SurfaceView', 'android.view.TextureView'}
NOCHILD = ['android.widget.AdapterView', 'android.support.v7.widget.RecyclerView', 'androidx.recyclerview.widget.RecyclerView',
           'android.support.v4.view.ViewPager', 'androidx.viewpager.widget.ViewPager', 'android.webkit.WebView']
SINGLE = ['android.widget.ScrollView', 'android.widget.HorizontalScrollView', 'android.support.v4.widget.NestedScrollView',
          'androidx.core.widget.NestedScrollView', 'android.support.v4.widget.SwipeRefreshLayout',
          'androidx.swiperefreshlayout.widget.SwipeRefreshLayout']
FILL = NOCHILD + SINGLE


def chain(t):
    return F.get(t, {}).get('chain', [t])


def isa(t, base):
    return base in chain(t) or t == base


def is_group(t):
    c = chain(t)
    return 'android.view.ViewGroup' in c


def tagfor(t):
    t = ABSTRACT.get(t, t)
    if t.startswith('?'): t = t[1:]
    if t in SIMPLE_VIEW or (t.startswith(SIMPLE_PKGS) and t.count('.') == 2):
        return t.split('.')[-1], None
    parts = t.split('.')
    # nested class: a class file followed by more segments
    for i in range(len(parts) - 1):
        if parts[i][:1].isupper() and (F.get(t, {}).get('inner') or any(
                os.path.exists(SRC + '/'.join(parts[:i + 1]) + ext) for ext in ('.java', '.kt'))):
            return 'view', '.'.join(parts[:i + 1]) + '$' + '$'.join(parts[i + 1:])
    return t, None


def words(idn):
    w = re.sub(r'^(btn|bt|tv|cb|rb|ll|rl|iv|imv)_', '', idn)
    w = re.sub(r'([a-z])([A-Z])', r'\1 \2', w).replace('_', ' ').strip()
    return (w[:1].upper() + w[1:]) if w else 'OK'


ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def elem(t, attrs, children=None, ind='', root=False):
    tag, cls = tagfor(t)
    a = []
    if root: a.append(ANDROID)
    if cls: a.append(f'class="{cls}"')
    a += attrs
    head = f'{ind}<{tag} ' + ' '.join(a)
    if children:
        return head + '>\n' + ''.join(children) + f'{ind}</{tag}>\n'
    return head + ' />\n'


PREFIX = [('ll_', 'android.widget.LinearLayout'), ('rl_', 'android.widget.RelativeLayout'),
          ('fl_', 'android.widget.FrameLayout'), ('tv_', 'android.widget.TextView'), ('iv_', 'android.widget.ImageView'),
          ('imv_', 'android.widget.ImageView'), ('img_', 'android.widget.ImageView'), ('btn_', 'android.widget.Button'),
          ('et_', 'android.widget.EditText'), ('sdv_', 'com.facebook.drawee.view.SimpleDraweeView')]


def promote(idn, t):
    if t == 'android.view.View':
        # a view that code only handles as a View: give it the kind its id names
        t = next((b for p, b in PREFIX if idn.startswith(p)), t)
    return t


def holds(idn, t):
    """can the view hold the views code looks up inside it (x.findViewById)?"""
    t = promote(idn, t)
    return (t == 'android.view.View' or is_group(t) or t.startswith('android.widget.') and t.endswith('Layout')) and \
        not any(isa(t, b) for b in NOCHILD)


def child_xml(idn, t, parent, ind, inner=None, extra=None):
    t = promote(idn, t)
    if inner and t == 'android.view.View': t = 'android.widget.FrameLayout'
    a = [f'android:id="@+id/{idn}"', 'android:layout_width="match_parent"']
    if any(isa(t, b) for b in FILL) and isa(parent, 'android.widget.LinearLayout'):
        a += ['android:layout_height="0dp"', 'android:layout_weight="1"']
    elif t == 'android.view.View':  # a plain View (a divider, a dot) would take all the height on wrap_content
        a.append('android:layout_height="1dp"')
    else:
        a.append('android:layout_height="wrap_content"')
    if isa(t, 'android.widget.LinearLayout') or t == 'android.widget.LinearLayout':
        a.append('android:orientation="vertical"')
    if isa(t, 'android.widget.Button') and not isa(t, 'android.widget.CompoundButton'):
        a.append(f'android:text="{words(idn)}"')
    if isa(t, 'android.view.ViewStub'):
        a.append(f'android:layout="@layout/{STUBS.get(idn, "stub_empty")}"')
    a += extra or []
    if inner and any(isa(t, b) for b in SINGLE):
        inner = [elem('android.widget.LinearLayout', ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"',
                                                      'android:orientation="vertical"'], inner, ind=ind + '    ')]
    return elem(t, a, inner, ind=ind)


def layout_xml(name, e):
    root = e.get('root') or 'android.widget.LinearLayout'
    kids = []
    for idn, t in e['children']:
        kids.append((idn, t))
    incs = e.get('includes') or []
    ra = ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
    if e.get('rootid'): ra.insert(0, f'android:id="@+id/{e["rootid"]}"')
    if isa(root, 'android.widget.LinearLayout') or root == 'android.widget.LinearLayout':
        ra.append('android:orientation="vertical"')
    if isa(root, 'android.widget.TextView') and isa(root, 'android.widget.Button'):
        ra.append('android:text="OK"')
    if not kids and not incs:
        return '<?xml version="1.0" encoding="utf-8"?>\n' + elem(root, ra, root=True)
    wrap = any(isa(root, b) for b in SINGLE)
    nochild = any(isa(root, b) for b in NOCHILD) or (not is_group(root) and root in F and F[root]['exists'])
    if nochild:
        print(f'WARN {name}: root {root} cannot hold children, left out: {kids}')
        return '<?xml version="1.0" encoding="utf-8"?>\n' + elem(root, ra, root=True)
    container = 'android.widget.LinearLayout' if wrap else root
    ind = '        ' if wrap else '    '
    types = dict(kids)
    par = {}
    for i, p in (e.get('parents') or {}).items():
        seen = {i}
        q = p
        while q in (e.get('parents') or {}) and q not in seen: seen.add(q); q = e['parents'][q]
        if p in types and holds(p, types[p]) and q not in seen: par[i] = p

    def tree(i, t, parent, ind):
        inner = [tree(j, u, promote(i, t), ind + '    ') for j, u in kids if par.get(j) == i]
        return child_xml(i, t, parent, ind, inner, (e.get('attrs') or {}).get(i))
    body = [tree(i, t, container, ind) for i, t in kids if i not in par]
    for idn, lay in incs:
        body.append(f'{ind}<include android:id="@+id/{idn}" layout="@layout/{lay}" android:layout_width="match_parent" android:layout_height="wrap_content" />\n')
    if wrap:
        body = [elem('android.widget.LinearLayout', ['android:layout_width="match_parent"', 'android:layout_height="wrap_content"',
                                                     'android:orientation="vertical"'], body, ind='    ')]
    return '<?xml version="1.0" encoding="utf-8"?>\n' + elem(root, ra, body, root=True)


def main():
    out = os.path.join(RES, 'layout')
    os.makedirs(out, exist_ok=True)
    for f in os.listdir(out):
        if f.endswith('.xml'): os.remove(os.path.join(out, f))
    placed = set()
    for name, e in sorted(L.items()):
        open(os.path.join(out, name + '.xml'), 'w').write(layout_xml(name, e))
        placed |= {c[0] for c in e['children']} | {i[0] for i in e.get('includes') or []}
        if e.get('rootid'): placed.add(e['rootid'])
    lib = set()
    for d in os.listdir(TOP + '/target/aar'):
        p = f'{TOP}/target/aar/{d}/R.txt'
        if os.path.exists(p) and not d.startswith(('androidx.', 'com.google.android.material')):
            lib |= set(re.findall(r'^int id (\w+) ', open(p).read(), re.M))
    ids = sorted(set(data['ids_only']) - placed - lib)
    with open(os.path.join(RES, 'values/ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in ids: f.write(f'    <item name="{i}" type="id" />\n')
        f.write('</resources>\n')
    print(len(L), 'layouts,', len(ids), 'ids in ids.xml')


if __name__ == '__main__':
    main()
